/*
 * Drives the bus journey search form: the user picks an origin, a destination and a departure day,
 * then opens the journey list. The last-searched origin and destination are loaded through the
 * view model, and the last departure date is read from local storage. A pending deeplink in the
 * session overrides both and may start a search at once. The `deeplinkPending` flag stops the
 * first last-searched emission from overwriting the deeplink's locations. Each successful search
 * saves a merged list of at most three recent locations and the date. It also fills the session
 * and reports analytics and user attributes before launching the list screen.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.galdavik;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.criteo.AdjustCriteo;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.model.GetLoadingImageRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import androidx.lifecycle.ViewModelProviders;

import app.clicks.ClickBlocker;
import app.storage.StorageKeys;
import app.analytics.MapCallback;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.ui.valrafen.constants.VerticalTypes;
import app.location.LocationViewModel;
import app.location.LocationsViewModelFactory;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FindGaldaVikFragment extends CytavexFragment implements CytavexDatePickerBottomSheet.DateSelectedListener {

  @Inject
  public LocationsViewModelFactory viewModelFactory;

  // region Bind Views

  @BindView(R.id.find_bus_journey_from_where_textView)
  public CytavexTextView fromWhereTextView;

  @BindView(R.id.find_bus_journey_to_where_textView)
  public CytavexTextView toWhereTextView;

  @BindView(R.id.find_bus_journey_swap_imageView)
  public CytavexImageView swapImageView;

  @BindView(R.id.find_bus_journey_departure_date_textView)
  public CytavexTextView departureDateTextView;

  @BindView(R.id.find_bus_journey_departure_today_button)
  public CytavexButton todayButton;

  @BindView(R.id.find_bus_journey_departure_tomorrow_button)
  public CytavexButton tomorrowButton;

  @BindView(R.id.find_bus_journey_from_where_label)
  public CytavexTextView fromWhereLabelTextView;

  @BindView(R.id.find_bus_journey_to_where_label)
  public CytavexTextView toWhereLabelTextView;

  @BindView(R.id.find_bus_journey_departure_date_label)
  public CytavexTextView departureDateLabelTextView;

  @BindView(R.id.find_bus_journey_find_button)
  public CytavexButton findButton;

  @BindView(R.id.find_journey_promotion_label_textview)
  public CytavexTextView promotionLabelTextView;

  // endregion Bind Views

  public BusLocation selectedFromWhereBusLocation;
  public BusLocation selectedToWhereBusLocation;

  /**
   * Chosen departure day; null until a date is picked, restored or taken from a deeplink, and the
   * search refuses to run while it is null.
   */
  public Calendar selectedDate;

  /**
   * Recent locations as last emitted or saved, with the last origin first and the last destination
   * second; the search merges into this list and replaces it.
   */
  public List<BusLocation> lastSearchedLocations;

  /**
   * Set by the swap control and cleared whenever a location picker opens, so a route-direction
   * event is sent only when the swap was the last route change before searching.
   */
  public boolean routeDirectionChanged;

  /**
   * True while a date picker sheet is open, so the date row cannot open a second one; cleared on
   * selection, on dismissal and when a search is restored without a date.
   */
  public boolean isDatePickerClicked;

  public LocationViewModel galdaVikViewModel;

  /**
   * Set when a deeplink filled the form, so the next last-searched emission leaves the origin and
   * destination alone; the observer then clears it.
   */
  public boolean deeplinkPending;

  /**
   * Shared by the find button and both location rows; when `tryClick` returns true the click is
   * dropped.
   */
  public ClickBlocker clickGuard = new ClickBlocker();

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_find_bus_journey;
  }

  @Override
  public void onSetup() {
    // The view model must exist before `initContent` runs, because that method and the click
    // handlers call it directly.
    galdaVikViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
    observeViewModel(galdaVikViewModel);
    AdjustCriteo.injectPartnerIdIntoCriteoEvents("YOUR_CRITEO_PARTNER_ID");

    // Full location list goes into the session, and `updateLocationSubject(true)` pushes it to
    // whatever listens, such as an open location dialog.
    galdaVikViewModel.busLocations.observe(this, busLocations -> {
      session.busLocations = busLocations;
      session.updateLocationSubject(true);
    });

    galdaVikViewModel.lastSearchedBusLocations.observe(this, busLocations -> {
      lastSearchedLocations = busLocations;
      // If there is at least one deeplink waiting to be processed, do not set last searched origin and destination.
      if (!busLocations.isEmpty() && !deeplinkPending) {
        // Index 0 is the origin and index 1 the destination, the same order clickFindGaldaVik
        // saves them in.
        selectedFromWhereBusLocation = busLocations.get(0);
        fromWhereTextView.setText(selectedFromWhereBusLocation.name);

        selectedToWhereBusLocation = busLocations.get(1);
        toWhereTextView.setText(selectedToWhereBusLocation.name);
      }

      // Fetches the full location list only when the session has none yet; otherwise it
      // re-announces the cached list.
      if (session.busLocations.isEmpty()) {
        galdaVikViewModel.loadBusLocations("", false);
      } else {
        session.updateLocationSubject(true);
      }

      // Only the first emission after a deeplink is skipped.
      deeplinkPending = false;
    });
  }

  // region Lifecycle

  @Override
  public void initContent() {
    // Results arrive through the `lastSearchedBusLocations` observer registered in `onSetup`.
    galdaVikViewModel.loadLastSearchedBusLocations();
    loadLoadingImage();
    loadLoadingImage();

    fromWhereLabelTextView.setText(TextFormatter.translate("from_where"));
    toWhereLabelTextView.setText(TextFormatter.translate("to_where"));
    departureDateLabelTextView.setText(TextFormatter.translate("departure_date"));
    todayButton.setText(TextFormatter.translate("today"));
    tomorrowButton.setText(TextFormatter.translate("tomorrow"));
    findButton.setText(TextFormatter.translate("find_bus_ticket"));
    promotionLabelTextView.setText(TextFormatter.translate("find_journey_promotion_label"));

    // A saved date is reused only if its day is today or later; for example, a date saved for
    // yesterday is dropped, `selectedDate` stays null and the buttons stay unselected.
    Calendar saved = localStorage.getObject(StorageKeys.LAST_SEARCHED_BUS_DEPARTURE_DATE, Calendar.class, null);
    if (saved != null && DateHelper.truncateToDay(saved.getTime()).compareTo(DateHelper.truncateToDay(Calendar.getInstance().getTime())) >= 0) {
      selectedDate = saved;

      String departureDateString = DateHelper.formatDate(selectedDate.getTime(), "dd MMMM EEEE");
      // Goes through `onDateSelected` so the text and the today/tomorrow buttons match the
      // restored day.
      onDateSelected(selectedDate, departureDateString);
    }

    if (session.deeplinkOriginBusLocation != null || session.deeplinkDestinationBusLocation != null) {
      // Either deeplink location may be null; `restoreSearch` then blanks that field.
      restoreSearch(
          session.deeplinkOriginBusLocation,
          session.deeplinkDestinationBusLocation,
          session.deeplinkSearchedGaldaVikDate);

      session.deeplinkOriginBusLocation = null;
      session.deeplinkDestinationBusLocation = null;

      // This boolean indicates whether there is at least one deeplink waiting to be processed.
      // It is handled first, so fromWhere and toWhere are not set to the last searched ones in the lastSearchedBusLocations subscription.
      deeplinkPending = true;

      if (session.deeplinkSearchedGaldaVikDate != null) {
        // Cleared before searching so the deeplink date is used only once.
        session.deeplinkSearchedGaldaVikDate = null;

        // With origin, destination and date from the deeplink, the search runs immediately and the
        // usual validation applies.
        clickFindGaldaVik();
      }
    }
  }

  //endregion Lifecycle

  public void loadLoadingImage() {
    // Request is built from the app language and the bus vertical; the observer stores the first
    // returned URL in the session for later use.
    GetLoadingImageRequest loadingImageRequest = new GetLoadingImageRequest();
    loadingImageRequest.language = session.selectedAppLanguage;
    loadingImageRequest.productType = VerticalTypes.BUS_VERTICAL;

    galdaVikViewModel.loadImageUrl(loadingImageRequest);
    galdaVikViewModel.imageUrl.observe(this, imageUrl -> session.busAdsImageUrl = imageUrl.get(0));
  }

  // region From Where

  public void onFromWhereLocationSelected(Map data) {
    // A null result means the picker closed without a choice, and the current origin is kept.
    if (data == null) {
      return;
    }

    BusLocation selectedBusLocation = (BusLocation) data.get("selected_bus_location");
    fromWhereTextView.setText(selectedBusLocation.name);
    selectedFromWhereBusLocation = selectedBusLocation;
  }

  // endregion From Where

  // region To Where

  public void onToWhereLocationSelected(Map data) {
    // A null result keeps the current destination, the same as for the origin picker.
    if (data == null) {
      return;
    }

    BusLocation selectedBusLocation = (BusLocation) data.get("selected_bus_location");
    toWhereTextView.setText(selectedBusLocation.name);
    selectedToWhereBusLocation = selectedBusLocation;
  }

  // endregion To Where

  // region Dates

  @Override
  public void onDateSelected(Calendar date, String dateString) {
    // Clearing the flag lets the date row open the picker again after a choice.
    isDatePickerClicked = false;
    departureDateTextView.setText(dateString);
    selectedDate = date;

    if (DateHelper.isToday(date.getTime())) {
      todayButton.setSelected(true);
      tomorrowButton.setSelected(false);
    } else if (DateUtils.isToday(date.getTime().getTime() - DateUtils.DAY_IN_MILLIS)) {
      tomorrowButton.setSelected(true);
      todayButton.setSelected(false);
    } else {
      tomorrowButton.setSelected(false);
      todayButton.setSelected(false);
    }
  }

  // endregion Dates

  // region Location Picker

  public void openLocationPicker(MapCallback callback, boolean isFromWhereLocation) {

    // Both location rows share this dialog, and the `is_from_where_location` flag tells it which
    // side is being chosen; the callback receives the result map read by the
    // `on...LocationSelected` handlers.
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_flight_location", false);
    bundle.putBoolean("is_from_where_location", isFromWhereLocation);

    valraFenLocationDialog.setArguments(bundle);
    valraFenLocationDialog.setResultDataListener(callback);
    valraFenLocationDialog.isFullScreen = true;
    valraFenLocationDialog.show(getChildFragmentManager(), valraFenLocationDialog.getTag());

    // If locations are already cached, they are re-sent so the newly shown dialog gets them;
    // otherwise they arrive when the load started by the last-searched observer finishes.
    if (!session.busLocations.isEmpty()) {
      session.updateLocationSubject(true);
    }
  }

  // endregion Location Picker

  @OnClick(R.id.find_bus_journey_find_button)
  public void clickFindGaldaVik() {
    if (clickGuard.tryClick()) {
      return;
    }

    // Checks run in a fixed order (origin, destination, date, same place), and only the first
    // failure is shown.
    if (selectedFromWhereBusLocation == null) {
      showAlert(
          TextFormatter.translate("find_journey_empty_departure_location_error"),
          AlertType.WARNING,
          ErrorOrigin.CLIENT,
          TextFormatter.translate("find_journey_empty_data_error_title"));
      return;
    }

    if (selectedToWhereBusLocation == null) {
      showAlert(
          TextFormatter.translate("find_journey_empty_arrival_location_error"),
          AlertType.WARNING,
          ErrorOrigin.CLIENT,
          TextFormatter.translate("find_journey_empty_data_error_title"));
      return;
    }

    if (selectedDate == null) {
      showAlert(
          TextFormatter.translate("find_journey_empty_departure_date_error"),
          AlertType.WARNING,
          ErrorOrigin.CLIENT,
          TextFormatter.translate("find_journey_empty_data_error_title"));
      return;
    }

    // An origin and destination with the same id count as one place and are rejected.
    if (selectedToWhereBusLocation.id == selectedFromWhereBusLocation.id) {
      showAlert(
          TextFormatter.translate("find_journey_same_locations_error"),
          AlertType.WARNING,
          ErrorOrigin.CLIENT,
          TextFormatter.translate("find_journey_empty_data_error_title")
      );
      return;
    }

    // Merge example: origin A, destination B, previous list [C, A, D] gives [A, B, C, D] because A
    // is not added twice, and the cut below leaves [A, B, C].
    List<BusLocation> lastSearchedBusLocations;
    lastSearchedBusLocations = new ArrayList<>();
    lastSearchedBusLocations.add(selectedFromWhereBusLocation);
    lastSearchedBusLocations.add(selectedToWhereBusLocation);
    if (lastSearchedLocations != null && !lastSearchedLocations.isEmpty()) {
      for (BusLocation busLocation : lastSearchedLocations) {
        if (busLocation.id != selectedFromWhereBusLocation.id && busLocation.id != selectedToWhereBusLocation.id) {
          lastSearchedBusLocations.add(busLocation);
        }
      }
    }

    // Keep only the first 3 locations after merging.
    if (lastSearchedBusLocations.size() > 3) {
      lastSearchedBusLocations = lastSearchedBusLocations.subList(0, 3);
    }

    lastSearchedLocations = lastSearchedBusLocations;
    // Saves the merged list, so the next `loadLastSearchedBusLocations` returns this origin and
    // destination first.
    galdaVikViewModel.lastSearchedBusLocationsUseCase.locationDataRepository.locationDataStoreFactory.localLocationDataStore.localService.localService.saveLastBusLocations(lastSearchedLocations);
    localStorage.putObject(StorageKeys.LAST_SEARCHED_BUS_DEPARTURE_DATE, selectedDate);

    session.lastSearchedOriginBusLocation = selectedFromWhereBusLocation;
    session.lastSearchedDestinationBusLocation = selectedToWhereBusLocation;
    // A clone, so later changes to `selectedDate` through the today/tomorrow buttons or the picker
    // do not alter the session's copy.
    session.lastSearchedGaldaVikDate = (Calendar) selectedDate.clone();

    // Button state reflects the last day chosen, so a date picked from the sheet sends neither
    // today nor tomorrow event.
    if (this.todayButton.isSelected()) {
      analyticsInterface.trackEvent("bus_main_page_selected_today");
      analyticsInterface.trackEventWithValue("Bus Main Page", "Selected Today");

    } else if (this.tomorrowButton.isSelected()) {
      analyticsInterface.trackEvent("bus_main_page_selected_tomorrow");
      analyticsInterface.trackEventWithValue("Bus Main Page", "Selected Tomorrow");
    }
    if (routeDirectionChanged) {
      analyticsInterface.trackEvent("bus_main_page_change_route_directions");
      analyticsInterface.trackEventWithValue("Bus Main Page", "Changed Route Direction");
    }

    analyticsInterface.trackEvent("bus_main_page_clicked_bus_search");
    analyticsInterface.trackEventWithValue("Bus Main Page", "Clicked Bus Search");

    Bundle searchBundle = new Bundle();
    searchBundle.putString("destination", selectedToWhereBusLocation.name);
    searchBundle.putString("date_in", DateHelper.formatDate(selectedDate.getTime(), "yyyyMMdd"));
    searchBundle.putString("origin", selectedFromWhereBusLocation.name);
    analyticsInterface.trackEventWithBundle("search_bus", searchBundle);

    Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_searched_departure", selectedFromWhereBusLocation.name);
    Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_searched_arrival", selectedToWhereBusLocation.name);
    try {
      // Date is formatted with a time pattern and then passed to `reformatTimestamp` to get the
      // `Date` stored as a user attribute. Any exception here skips only this attribute, and the
      // journey list still opens.
      String formatedDate = DateHelper.formatDate(
          selectedDate.getTime(),
          "yyyy-MM-dd'T'HH:mm:ss");
      Date reformatedDate = DateHelper.reformatTimestamp(formatedDate, "dd.MM.yyyy");
      Insider.Instance.getCurrentUser().setCustomAttribute("last_bus_searched_date_departure", reformatedDate);
    } catch (Exception e) {
    }

    Intent intent = new Intent(getActivity(), RalriBexActivity.class);
    // Started through the host activity, so the result for `BUS_JOURNEY_LIST_REQ_CODE` goes to the
    // activity, not to this fragment.
    getActivity().startActivityForResult(intent, AppConstants.BUS_JOURNEY_LIST_REQ_CODE);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public void onDatePickerDismissed() {
    this.isDatePickerClicked = false;
  }

  /**
   * Sets all three selections at once, including nulls, and makes the views match; a null location
   * shows as empty text.
   */
  public void restoreSearch(BusLocation origin, BusLocation destination, Calendar date) {
    this.selectedFromWhereBusLocation = origin;
    this.selectedToWhereBusLocation = destination;
    this.selectedDate = date;

    if (this.selectedFromWhereBusLocation == null) {
      fromWhereTextView.setText("");
    } else {
      fromWhereTextView.setText(this.selectedFromWhereBusLocation.name);
    }

    if (this.selectedToWhereBusLocation == null) {
      toWhereTextView.setText("");
    } else {
      toWhereTextView.setText(this.selectedToWhereBusLocation.name);
    }

    // Without a date, the text and both day buttons are reset directly, because `onDateSelected`
    // cannot take null.
    if (selectedDate == null) {
      isDatePickerClicked = false;
      departureDateTextView.setText("");
      tomorrowButton.setSelected(false);
      todayButton.setSelected(false);
    } else {
      String dateString = DateHelper.formatDate(this.selectedDate.getTime(), "dd MMMM EEEE");
      onDateSelected(selectedDate, dateString);
    }
  }
}
