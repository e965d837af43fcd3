/*
 * Binds the rent-car search fragment's views and click handlers to its layout, and later undoes
 * that binding. The constructor looks up each required view in the source tree, stores it on the
 * target fragment, and attaches debounced click listeners for the location pickers, hour spinners,
 * date pickers, the drop-at-pickup toggle text and the search button. The search handler reads the
 * fragment's selected locations, dates and hours, checks them, updates the recent-locations list,
 * session and analytics, then opens the rent-car list screen with a query URL. unbind must follow
 * the constructor and run only once: it clears the fragment's fields, detaches every listener kept
 * in the view fields, then calls the parent's unbind.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.rentcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.storage.StorageKeys;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.valrafen.rentcar.DropHourSelectedListener;
import app.valrafen.rentcar.PickUpHourSelectedListener;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class FindRentCarFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * The fragment being bound; unbind sets it to null, and a later unbind call sees null and
     * throws, which guards against clearing twice.
     */
    public FindRentCarFragment target;

    /**
     * Each clickable view is kept here only so that unbind can remove its click listener; the
     * fragment itself does not hold these layouts.
     */
    public View view7f0a02ca;
    public View view7f0a03d9;
    public View view7f0a03d5;
    public View view7f0a03e5;
    public View view7f0a03cf;
    public View view7f0a03d2;
    public View view7f0a03df;
    public View view7f0a03ca;

    /**
     * The parent constructor runs first so its own bindings exist before this class adds more.
     * Each findRequiredView call throws if the id is missing from the source tree, so a layout
     * without any of these views fails here rather than on a later click.
     */
    public FindRentCarFragment_ViewBinding(final FindRentCarFragment rentCarFragment, View source) {
        super(rentCarFragment, source);

        target = rentCarFragment;

        View view;
        rentCarFragment.pickUpLocationTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_from_pick_up_textView, "field 'pickUpLocationTextView'", CytavexTextView.class);
        rentCarFragment.dropLocationTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_from_drop_textView, "field 'dropLocationTextView'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.drop_for_pick_up_checkbox_text, "field 'dropForPickupCbText' and method 'onClickCheckBoxText'");
        rentCarFragment.dropForPickupCbText = Utils.castView(view, R.id.drop_for_pick_up_checkbox_text, "field 'dropForPickupCbText'", CytavexTextView.class);
        view7f0a02ca = view;
        // The listener reads dropPickupCheckbox, which is assigned a few lines below; this works
        // because the handler only runs on a click, after the constructor has finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Tapping the label flips the checkbox, so the text acts as part of the checkbox's
                // touch target.
                rentCarFragment.dropPickupCheckbox.setChecked(!rentCarFragment.dropPickupCheckbox.isChecked());
            }
        });
        rentCarFragment.dropPickupCheckbox = Utils.findRequiredViewAsType(source, R.id.drop_for_pick_up_checkbox, "field 'dropPickupCheckbox'", CytavexCheckBox.class);
        rentCarFragment.pickupDateNumberTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_date_number_textView, "field 'pickupDateNumberTextview'", CytavexTextView.class);
        rentCarFragment.pickUpDateMonthTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_date_month_textView, "field 'pickUpDateMonthTextview'", CytavexTextView.class);
        rentCarFragment.pickUpDateDayTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_date_day_textView, "field 'pickUpDateDayTextview'", CytavexTextView.class);
        rentCarFragment.pickUpHourTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_hour_textView, "field 'pickUpHourTextview'", CytavexTextView.class);
        rentCarFragment.dropDateNumberTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_date_number_textView, "field 'dropDateNumberTextview'", CytavexTextView.class);
        rentCarFragment.dropDateMonthTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_date_month_textView, "field 'dropDateMonthTextview'", CytavexTextView.class);
        rentCarFragment.dropDateDayTextview = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_date_day_textView, "field 'dropDateDayTextview'", CytavexTextView.class);
        rentCarFragment.dropHourTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_hour_textView, "field 'dropHourTextView'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.find_rent_car_from_pick_up_layout, "field 'pickUpCarLayout' and method 'onClickPickup'");
        // checks the view type; the layout itself is not kept
        Utils.castView(view, R.id.find_rent_car_from_pick_up_layout, "field 'pickUpCarLayout'", LinearLayout.class);
        view7f0a03d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The boolean marks this picker as the pickup side; the chosen location is passed
                // back through setPickUpLocationFromResult.
                rentCarFragment.openLocationPicker(rentCarFragment::setPickUpLocationFromResult, true);
            }
        });
        rentCarFragment.dropCarCardView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_cardView, "field 'dropCarCardView'", MaterialCardView.class);
        view = Utils.findRequiredView(source, R.id.find_rent_car_from_deliver_layout, "field 'dropRentCarLayout' and method 'onClickDrop'");
        Utils.castView(view, R.id.find_rent_car_from_deliver_layout, "field 'dropRentCarLayout'", LinearLayout.class);
        view7f0a03d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same picker as the pickup layout, but with false and a callback that stores the
                // result as the drop location.
                rentCarFragment.openLocationPicker(rentCarFragment::setDropLocationFromResult, false);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_rent_car_pick_up_hour_layout, "field 'pickUpCarHourLayout' and method 'onClickPickupHour'");
        Utils.castView(view, R.id.find_rent_car_pick_up_hour_layout, "field 'pickUpCarHourLayout'", ConstraintLayout.class);
        view7f0a03e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // performClick opens the spinner's dropdown; the selection listener is then set,
                // and each tap of the layout installs a new PickUpHourSelectedListener.
                rentCarFragment.pickUpCarHourSpinner.performClick();
                rentCarFragment.pickUpCarHourSpinner.setOnItemSelectedListener(new PickUpHourSelectedListener(rentCarFragment));
            }
        });
        rentCarFragment.pickUpCarHourSpinner = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_hour_spinner, "field 'pickUpCarHourSpinner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.find_rent_car_drop_hour_layout, "field 'dropCarHourLayout' and method 'onClickDropHour'");
        Utils.castView(view, R.id.find_rent_car_drop_hour_layout, "field 'dropCarHourLayout'", ConstraintLayout.class);
        view7f0a03cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Mirrors the pickup hour handler for the drop spinner, installing a new
                // DropHourSelectedListener on each tap.
                rentCarFragment.dropCarHourSpinner.performClick();
                rentCarFragment.dropCarHourSpinner.setOnItemSelectedListener(new DropHourSelectedListener(rentCarFragment));
            }
        });
        rentCarFragment.dropCarHourSpinner = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_hour_spinner, "field 'dropCarHourSpinner'", Spinner.class);
        rentCarFragment.findRentCarFromPickUpLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_from_pick_up_label, "field 'findRentCarFromPickUpLabelTextView'", CytavexTextView.class);
        rentCarFragment.findRentCarFromDeliverLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_from_deliver_label, "field 'findRentCarFromDeliverLabelTextView'", CytavexTextView.class);
        rentCarFragment.findRentCarPickUpDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_date_label, "field 'findRentCarPickUpDateLabelTextView'", CytavexTextView.class);
        rentCarFragment.findRentCarPickUpHourLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_pick_up_hour_label, "field 'findRentCarPickUpHourLabelTextView'", CytavexTextView.class);
        rentCarFragment.findRentCarDropDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_date_label, "field 'findRentCarDropDateLabelTextView'", CytavexTextView.class);
        rentCarFragment.findRentCarDropHourLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_rent_car_drop_hour_label, "field 'findRentCarDropHourLabelTextView'", CytavexTextView.class);
        view = Utils.findRequiredView(source, R.id.find_rent_car_find_button, "field 'findRentCarFindButton' and method 'clickFindRentCar'");
        rentCarFragment.findRentCarFindButton = Utils.castView(view, R.id.find_rent_car_find_button, "field 'findRentCarFindButton'", CytavexButton.class);
        view7f0a03d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The checks run in a fixed order: pickup location, drop location, pickup date,
                // drop date, pickup hour, then same-day hours. The first failing one shows a
                // warning with the shared title and returns, so only one alert appears per tap.
                if (rentCarFragment.selectedPickupLocation == null) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_car_empty_pick_up_locations_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }
                if (rentCarFragment.selectedDropCarLocation == null) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_car_empty_drop_locations_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }
                if (rentCarFragment.selectedPickUpCarDate == null) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_car_empty_pick_up_date_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }
                if (rentCarFragment.selectedDropCarDate == null) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_car_empty_drop_date_error_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }
                // An alert is shown when isPickUpHourValid returns true for the stored pickup
                // hour.
                if (rentCarFragment.isPickUpHourValid(rentCarFragment.pickupHour)) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_car_current_time_compare_to_selected_time_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }

                // The hour comparison only matters when both dates fall on the same day; for
                // example, a pickup and a drop on different days skip it even if the drop hour is
                // earlier than the pickup hour.
                if (DateHelper.isSameDay(rentCarFragment.selectedPickUpCarDate.getTime(), rentCarFragment.selectedDropCarDate.getTime()) &&
                        !rentCarFragment.isDropTimeValid(rentCarFragment.pickupHour, rentCarFragment.dropHourTextView.getText().toString())) {
                    rentCarFragment.showAlert(TextFormatter.translate("find_rent_hour_comparision_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                }

                // Builds the new recent-locations list with the current search first, so it leads
                // the saved list.
                List<RentCarLocation> lastSearchedLocations = new ArrayList<>();

                lastSearchedLocations.add(rentCarFragment.selectedPickupLocation);

                // The drop location is added only when the checkbox is clear and its id differs
                // from the pickup id, so one location never takes two slots.
                if (!rentCarFragment.dropPickupCheckbox.isChecked() && !rentCarFragment.selectedPickupLocation.locationId.equals(rentCarFragment.selectedDropCarLocation.locationId)) {
                    lastSearchedLocations.add(rentCarFragment.selectedDropCarLocation);
                }

                rentCarFragment.localStorage.putObject(StorageKeys.LAST_SEARCHED_RENT_CAR_PICK_UP_DATE, rentCarFragment.selectedPickupLocation);
                rentCarFragment.session.lastSearchedPickUpCarLocation = rentCarFragment.selectedPickupLocation;
                // With the checkbox ticked the session records the pickup location as the drop
                // location as well, whatever is in selectedDropCarLocation.
                rentCarFragment.session.lastSearchedDropCarLocation = rentCarFragment.dropPickupCheckbox.isChecked() ? rentCarFragment.selectedPickupLocation : rentCarFragment.selectedDropCarLocation;

                //SAVE LAST 3 SEARCHED LOCATIONS
                if (rentCarFragment.lastSearchedLocations != null && !rentCarFragment.lastSearchedLocations.isEmpty()) {
                    // Earlier entries whose id matches the current pickup or drop location are
                    // skipped. Example: pickup A, drop B, checkbox clear, previous list [C, A, D]
                    // gives [A, B, C, D]. The drop id is used for filtering even when the checkbox
                    // is ticked.
                    for (RentCarLocation rentCarLocation : rentCarFragment.lastSearchedLocations) {
                        if (!Objects.equals(rentCarLocation.locationId, rentCarFragment.selectedPickupLocation.locationId) && !Objects.equals(rentCarLocation.locationId, rentCarFragment.selectedDropCarLocation.locationId)) {
                            lastSearchedLocations.add(rentCarLocation);
                        }
                    }
                }

                // Keeps at most three entries; the example [A, B, C, D] becomes [A, B, C]. subList
                // returns a view backed by the list built above.
                if (lastSearchedLocations.size() > 3) {
                    lastSearchedLocations = lastSearchedLocations.subList(0, 3);
                }

                // The fragment's in-memory list is replaced so the next search filters against
                // this result.
                rentCarFragment.lastSearchedLocations = lastSearchedLocations;

                // The same trimmed list is then persisted through the view model's use case and
                // its local data store.
                rentCarFragment.rentCarViewModel.lastSearchedRentCarLocationsUseCase.locationDataRepository.locationDataStoreFactory.localLocationDataStore.localService.localService.saveRentCarLocations(lastSearchedLocations);

                rentCarFragment.analyticsInterface.trackEvent("rentcar_main_page_clicked_rentcar_search");
                rentCarFragment.analyticsInterface.trackEventWithValue("RentCar Main Page", "Clicked RentCar Search");

                // The drop point sent in the query is the pickup id when the checkbox is ticked,
                // otherwise the drop location's id.
                int locationId = rentCarFragment.dropPickupCheckbox.isChecked() ? rentCarFragment.selectedPickupLocation.locationId : rentCarFragment.selectedDropCarLocation.locationId;

                // The query carries both location ids, the dates formatted as dd.MM.yyyy, and the
                // hour labels exactly as shown in the two text views; for day 5 of month 3 the
                // date part reads 05.03 followed by the year.
                String formattedUrl = "https://rentals.example/arac-ara?utm_source=androidapp&PickupPoint=" +
                        rentCarFragment.selectedPickupLocation.locationId +
                        "&DropPoint=" + locationId +
                        "&PickupDate=" +
                        DateHelper.formatDate(rentCarFragment.selectedPickUpCarDate.getTime(), "dd.MM.yyyy") +
                        "&PickupTime=" +
                        rentCarFragment.pickUpHourTextview.getText() +
                        "&DropDate=" +
                        DateHelper.formatDate(rentCarFragment.selectedDropCarDate.getTime(), "dd.MM.yyyy") +
                        "&DropTime=" +
                        rentCarFragment.dropHourTextView.getText();

                rentCarFragment.pickUpTime = rentCarFragment.pickUpHourTextview.getText().toString();
                rentCarFragment.dropTime = rentCarFragment.dropHourTextView.getText().toString();
                // The fragment also keeps the dates as yyyyMMdd, so the same day becomes the year
                // followed by 0305, for the analytics bundle below.
                rentCarFragment.pickUpDate = DateHelper.formatDate(rentCarFragment.selectedPickUpCarDate.getTime(), "yyyyMMdd");
                rentCarFragment.dropDate = DateHelper.formatDate(rentCarFragment.selectedDropCarDate.getTime(), "yyyyMMdd");

                Bundle bundle = new Bundle();

                String originCityName = rentCarFragment.selectedPickupLocation.cityName;
                String originLocationName = rentCarFragment.selectedPickupLocation.locationName;
                // Destination names come from selectedDropCarLocation, which the checks above have
                // confirmed is non-null.
                String destinationCityName = rentCarFragment.selectedDropCarLocation.cityName;
                String destinationLocationName = rentCarFragment.selectedDropCarLocation.locationName;
                String dateIn = rentCarFragment.pickUpDate;
                String timeIn = rentCarFragment.pickUpTime;
                String dateOut = rentCarFragment.dropDate;
                String timeOut = rentCarFragment.dropTime;
                // The day count comes from DateHelper.daysBetween on the two selected dates and is
                // sent as a string.
                String dayCount = String.valueOf(DateHelper.daysBetween(rentCarFragment.selectedPickUpCarDate.getTime(), rentCarFragment.selectedDropCarDate.getTime()));

                bundle.putString("destination", destinationCityName);
                bundle.putString("destination_location", destinationLocationName);
                bundle.putString("date_out", dateOut);
                bundle.putString("time_out", timeOut);
                bundle.putString("date_in", dateIn);
                bundle.putString("time_in", timeIn);
                bundle.putString("origin", originCityName);
                bundle.putString("origin_location", originLocationName);
                bundle.putString("day_count", dayCount);

                rentCarFragment.analyticsInterface.trackEventWithBundle("search_car", bundle);

                // The list screen receives the whole query URL under RENT_CAR_URL_CONSTANT, not
                // the separate fields.
                Intent rentCarListIntent = new Intent(rentCarFragment.getActivity(), RentCarListActivity.class);

                rentCarListIntent.putExtra(AppConstants.RENT_CAR_URL_CONSTANT, formattedUrl);

                rentCarFragment.startActivity(rentCarListIntent);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_rent_car_pick_up_date_layout, "method 'clickPickUpDate'");
        view7f0a03df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The newest date the picker offers is 730 days after today.
                Calendar maxDate = Calendar.getInstance();
                CytavexDatePickerBottomSheet datePickerBottomSheet = new CytavexDatePickerBottomSheet();
                maxDate.add(Calendar.DAY_OF_YEAR, 730);
                // The dismiss callback and the isDatePickerClicked flag are set before the sheet
                // is shown.
                datePickerBottomSheet.dismissListener = () -> rentCarFragment.onPickUpDatePickerDismissed();
                rentCarFragment.isDatePickerClicked = true;

                Bundle bundle = new Bundle();
                // is_pickup_date tells the sheet which side it serves; is_rent_car_location is
                // written into the same Bundle object after setArguments was given it.
                bundle.putBoolean("is_pickup_date", true);

                datePickerBottomSheet.setArguments(bundle);
                bundle.putBoolean("is_rent_car_location", true);

                datePickerBottomSheet.setMaxDate(maxDate);
                // When a pickup date already exists the sheet opens on it; otherwise it keeps its
                // own starting date.
                if (rentCarFragment.selectedPickUpCarDate != null) {
                    datePickerBottomSheet.setInitDate(rentCarFragment.selectedPickUpCarDate);
                }
                // The chosen date is passed to onPickUpDateSelected; the sheet is shown through
                // the child fragment manager, so it belongs to this fragment.
                datePickerBottomSheet.onSelectedDate = rentCarFragment::onPickUpDateSelected;
                datePickerBottomSheet.show(rentCarFragment.getChildFragmentManager(), datePickerBottomSheet.getTag());
            }
        });
        view = Utils.findRequiredView(source, R.id.find_rent_car_drop_date_layout, "method 'clickDropDate'");
        view7f0a03ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same 730-day limit as the pickup picker.
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DAY_OF_YEAR, 730);
                CytavexDatePickerBottomSheet datePickerBottomSheet = new CytavexDatePickerBottomSheet();

                datePickerBottomSheet.dismissListener = () -> rentCarFragment.onDropDatePickerDismissed();
                rentCarFragment.isDatePickerClicked = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_pickup_date", false);
                // Here both flags are written before setArguments, with is_pickup_date false to
                // mark the drop side.
                bundle.putBoolean("is_rent_car_location", true);

                datePickerBottomSheet.setArguments(bundle);

                // Once a pickup date exists, the drop picker cannot go before it; with no pickup
                // date only the upper limit applies.
                if (rentCarFragment.selectedPickUpCarDate != null) {
                    datePickerBottomSheet.setMinDate(rentCarFragment.selectedPickUpCarDate);
                }
                datePickerBottomSheet.setMaxDate(maxDate);
                // Reopening the drop picker starts on the previous drop date when one has been
                // chosen.
                if (rentCarFragment.selectedDropCarDate != null) {
                    datePickerBottomSheet.setInitDate(rentCarFragment.selectedDropCarDate);
                }
                datePickerBottomSheet.onSelectedDate = rentCarFragment::onDropDateSelected;
                datePickerBottomSheet.show(rentCarFragment.getChildFragmentManager(), datePickerBottomSheet.getTag());
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared before any field is nulled, so a second unbind throws
        // before touching anything.
        FindRentCarFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field the constructor assigned, so the fragment holds no view
        // references after unbinding.
        target.pickUpLocationTextView = null;
        target.dropLocationTextView = null;
        target.dropForPickupCbText = null;
        target.dropPickupCheckbox = null;
        target.pickupDateNumberTextview = null;
        target.pickUpDateMonthTextview = null;
        target.pickUpDateDayTextview = null;
        target.pickUpHourTextview = null;
        target.dropDateNumberTextview = null;
        target.dropDateMonthTextview = null;
        target.dropDateDayTextview = null;
        target.dropHourTextView = null;
        target.dropCarCardView = null;
        target.pickUpCarHourSpinner = null;
        target.dropCarHourSpinner = null;
        target.findRentCarFromPickUpLabelTextView = null;
        target.findRentCarFromDeliverLabelTextView = null;
        target.findRentCarPickUpDateLabelTextView = null;
        target.findRentCarPickUpHourLabelTextView = null;
        target.findRentCarDropDateLabelTextView = null;
        target.findRentCarDropHourLabelTextView = null;
        target.findRentCarFindButton = null;

        // Each kept view loses its click listener before its reference is dropped, so no handler
        // can reach the fragment after unbinding.
        view7f0a02ca.setOnClickListener(null);
        view7f0a02ca = null;
        view7f0a03d9.setOnClickListener(null);
        view7f0a03d9 = null;
        view7f0a03d5.setOnClickListener(null);
        view7f0a03d5 = null;
        view7f0a03e5.setOnClickListener(null);
        view7f0a03e5 = null;
        view7f0a03cf.setOnClickListener(null);
        view7f0a03cf = null;
        view7f0a03d2.setOnClickListener(null);
        view7f0a03d2 = null;
        view7f0a03df.setOnClickListener(null);
        view7f0a03df = null;
        view7f0a03ca.setOnClickListener(null);
        view7f0a03ca = null;

        // The parent's unbind runs last, after this class has released its own bindings.
        super.unbind();
    }
}
