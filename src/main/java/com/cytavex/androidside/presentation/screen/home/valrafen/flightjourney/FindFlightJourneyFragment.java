/*
 * Runs the flight search form, where the user picks an origin, a destination, a departure date, an
 * optional return date, passenger counts and a direct-only switch. onSetup creates the location
 * view model and observes its location lists. initContent loads recent searches, restores a stored
 * departure date and applies any pending deeplink, which may start a search at once. The selected
 * locations, dates and passenger criteria live in public fields that the click handlers and picker
 * callbacks change and that updateDateViews and restoreSearch draw. The search button checks these
 * fields, writes them to the session, local storage and analytics, then opens the flight journey
 * list screen for a result.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.criteo.AdjustCriteo;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;
import com.cytavex.androidside.domain.model.GetLoadingImageRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.clicks.ClickBlocker;
import app.storage.StorageKeys;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.ui.valrafen.constants.VerticalTypes;
import app.analytics.MapCallback;
import app.location.LocationViewModel;
import app.location.LocationsViewModelFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class FindFlightJourneyFragment extends CytavexFragment {

    /**
     * Injected factory that onSetup passes to ViewModelProviders to build the LocationViewModel
     * scoped to this fragment.
     */
    @Inject
    public LocationsViewModelFactory viewModelFactory;

    @BindView(R.id.find_flight_journey_from_where_label)
    public CytavexTextView fromWhereTextview;

    @BindView(R.id.find_flight_journey_find_button)
    public CytavexButton findButton;

    @BindView(R.id.find_flight_journey_from_where_textView)
    public CytavexTextView fromWhereTextView;

    @BindView(R.id.find_flight_journey_to_where_label)
    public CytavexTextView toWhereLabelTextView;

    @BindView(R.id.find_flight_journey_departure_date_number_textView)
    public CytavexTextView departureDateNumberTextView;

    @BindView(R.id.find_flight_journey_departure_date_day_textView)
    public CytavexTextView departureDateDayTextView;

    @BindView(R.id.find_flight_journey_departure_date_month_textView)
    public CytavexTextView departureDateMonthTextView;

    @BindView(R.id.find_flight_journey_arrival_date_layout)
    public ConstraintLayout arrivalDateLayout;

    @BindView(R.id.find_flight_journey_arrival_date_number_textView)
    public CytavexTextView arrivalDateNumberTextView;

    @BindView(R.id.find_flight_journey_arrival_date_day_textView)
    public CytavexTextView arrivalDateDayTextView;

    @BindView(R.id.find_flight_journey_arrival_date_month_textView)
    public CytavexTextView arrivalDateMonthTextView;

    @BindView(R.id.find_flight_journey_add_arrival_date_layout)
    public ConstraintLayout addArrivalDateLayout;

    @BindView(R.id.find_flight_journey_only_direct_switchView)
    public CytavexSwitchView onlyDirectSwitchView;

    @BindView(R.id.find_flight_journey_to_where_textView)
    public CytavexTextView toWhereTextView;

    @BindView(R.id.find_flight_journey_swap_imageView)
    public CytavexImageView swapImageView;

    @BindView(R.id.find_flight_journey_departure_date_container_layout)
    public ConstraintLayout departureDateLayout;

    @BindView(R.id.find_flight_journey_departure_date_label)
    public CytavexTextView departureDateLabelTextView;

    @BindView(R.id.find_flight_journey_arrival_date_label)
    public CytavexTextView arrivalDateLabelTextView;

    @BindView(R.id.find_flight_journey_add_arrival_date_label)
    public CytavexTextView addArrivalDateLabelTextView;

    @BindView(R.id.find_flight_journey_add_arrival_date_info_textView)
    public CytavexTextView addArrivalDateInfoTextView;

    @BindView(R.id.find_flight_journey_passenger_textView)
    public CytavexTextView passengersInfoTextView;

    @BindView(R.id.find_flight_journey_passenger_add_textView)
    public CytavexTextView passengerAddTextView;

    @BindView(R.id.find_flight_journey_arrival_date_cancel_imageView)
    public CytavexImageView arrivalDateCancelImageView;

    @BindView(R.id.find_flight_journey_arrival_date_add_imageView)
    public CytavexImageView arrivalDateAddImageView;

    @BindView(R.id.show_only_direct_flight_textview)
    public CytavexTextView showOnlyDirectFlightTextView;

    @BindView(R.id.find_flight_journey_departure_date_hint_textView)
    public CytavexTextView departureDateHintTextView;

    /**
     * Current passenger counts. onSetup sets a default, updatePassengerInfo replaces it with the
     * picker's result, and each search copies it into the session.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria;

    /**
     * Stays null until the user picks a date, a stored future date is restored, or a deeplink
     * supplies one. The search button refuses to run while it is null.
     */
    public Calendar selectedDepartureDate;
    /**
     * A null return date means a one-way search. updateDateViews then shows the add-return-date
     * layout instead of the date block.
     */
    public Calendar selectedArrivalDate;

    public LocationViewModel flightJourneyViewModel;

    /**
     * Recent locations in most-recent-first order. A search rebuilds this list and caps it at
     * three entries.
     */
    public List<FlightLocation> lastSearchedFlightLocations;

    public FlightLocation selectedFromWhereFlightLocation;
    public FlightLocation selectedToWhereFlightLocation;
    /**
     * Set while a date picker sheet is open so a second tap cannot open another. It is cleared on
     * dismiss and on date selection.
     */
    public boolean isDatePickerClicked;
    /**
     * Set when a deeplink has filled the locations, so the first last-searched emission does not
     * overwrite them. The observer clears it after that emission.
     */
    public boolean isDeeplinkPending;
    /**
     * Within this class it is only read, to decide whether to send the changed-route-direction
     * analytics event.
     */
    public boolean isRouteDirectionChanged;

    /**
     * Debounces the search button. A true result from tryClick makes clickFindFlightJourney return
     * without doing anything.
     */
    public ClickBlocker journeyValidator = new ClickBlocker();

    @Override
    public void onSetup() {
        // The view model must exist before the observers below and before initContent, which calls
        // its load methods.
        flightJourneyViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
        observeViewModel(flightJourneyViewModel);
        AdjustCriteo.injectPartnerIdIntoCriteoEvents("YOUR_CRITEO_PARTNER_ID");

        // Default criteria built from the constructor counts 1, 0, 0, 0, 0. It is used until the
        // passenger picker returns a new model.
        passengerTypeCriteria = new PassengerTypeCriteriaModel(1, 0, 0, 0, 0);

        // Caches the full location list in the session. The check further down reads that cache to
        // decide whether to load it.
        flightJourneyViewModel.flightLocations.observe(this, flightLocations -> session.flightLocations = flightLocations);
        // Prefills origin and destination from the first two recent locations. The prefill is
        // skipped when the list is empty or a deeplink has already set them.
        flightJourneyViewModel.lastSearchedFlightLocations.observe(this, flightLocations -> {
            lastSearchedFlightLocations = flightLocations;
            if (!flightLocations.isEmpty() && !isDeeplinkPending) {
                selectedFromWhereFlightLocation = flightLocations.get(0);
                fromWhereTextView.setText(selectedFromWhereFlightLocation.shortName);

                selectedToWhereFlightLocation = flightLocations.get(1);
                toWhereTextView.setText(selectedToWhereFlightLocation.shortName);
            }

            // Requests the location list only when the session cache is still empty. The request
            // uses an empty search text and 10 as the other parameter.
            if (session.flightLocations.isEmpty()) {
                KeyValueModelTwoType<String, Integer> searchParam = new KeyValueModelTwoType<>("", 10);
                flightJourneyViewModel.loadFlightLocations(new FlightLocationsRequest(searchParam));
            }
            // Cleared on every emission, so a deeplink blocks the prefill only once.
            isDeeplinkPending = false;
        });
    }

    @Override
    public int getActivityCode() {
        return R.raw.loading_flight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_flight_journey;
    }

    @OnClick(R.id.find_flight_journey_find_button)
    public void clickFindFlightJourney() {
        if (journeyValidator.tryClick()) {
            return;
        }

        if (selectedFromWhereFlightLocation == null) {
            showAlert(TextFormatter.translate("find_journey_empty_departure_location_error"),
                    AlertType.WARNING,
                    ErrorOrigin.CLIENT,
                    TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        if (selectedToWhereFlightLocation == null) {
            showAlert(TextFormatter.translate("find_journey_empty_arrival_location_error"),
                    AlertType.WARNING,
                    ErrorOrigin.CLIENT,
                    TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        if (selectedDepartureDate == null) {
            showAlert(TextFormatter.translate("find_journey_empty_departure_date_error"),
                    AlertType.WARNING,
                    ErrorOrigin.CLIENT,
                    TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        // Compares location ids rather than objects, so two instances of the same place are still
        // rejected.
        if (selectedToWhereFlightLocation.id.equals(selectedFromWhereFlightLocation.id)) {
            showAlert(TextFormatter.translate("find_journey_same_locations_error"),
                    AlertType.WARNING,
                    ErrorOrigin.CLIENT,
                    TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        // Rebuilds the recent list with this search's origin and destination first, followed by
        // older entries that match neither id. For example, if the old list is [A, B, C] and the
        // search is from C to D, the result is [C, D, A, B], which the cap below trims to [C, D,
        // A].
        List<FlightLocation> updatedLastSearchedFlightLocations = new ArrayList<>();
        updatedLastSearchedFlightLocations.add(selectedFromWhereFlightLocation);
        updatedLastSearchedFlightLocations.add(selectedToWhereFlightLocation);

        if (lastSearchedFlightLocations != null && !lastSearchedFlightLocations.isEmpty()) {
            for (FlightLocation location : lastSearchedFlightLocations) {
                if (!location.id.equals(selectedFromWhereFlightLocation.id)
                        && !location.id.equals(selectedToWhereFlightLocation.id)) {
                    updatedLastSearchedFlightLocations.add(location);
                }
            }
        }

        if (updatedLastSearchedFlightLocations.size() > 3) {
            // subList returns a view backed by the new ArrayList, which nothing else holds.
            updatedLastSearchedFlightLocations = updatedLastSearchedFlightLocations.subList(0, 3);
        }

        lastSearchedFlightLocations = updatedLastSearchedFlightLocations;
        // Saves the trimmed recent list through the view model's local data store. initContent's
        // loadLastSearchedFlightLocations can then return it on a later visit.
        flightJourneyViewModel.lastSearchedFlightLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .localLocationDataStore.localService.localService.saveLastFlightLocations(updatedLastSearchedFlightLocations);
        // Stored so that initContent can restore the departure date next time, provided that date
        // is not yet in the past.
        localStorage.putObject(StorageKeys.LAST_SEARCHED_FLIGHT_DEPARTURE_DATE, selectedDepartureDate);

        session.lastSearchedOriginFlightLocation = selectedFromWhereFlightLocation;
        session.lastSearchedDestinationFlightLocation = selectedToWhereFlightLocation;
        // Cloned so that later date changes on this screen do not alter the copy the result screen
        // reads from the session. A missing return date stays null.
        session.lastSearchedFlightJourneyDepartureDate = (Calendar) selectedDepartureDate.clone();
        session.lastSearchedFlightJourneyArrivalDate = selectedArrivalDate == null ? null : (Calendar) selectedArrivalDate.clone();

        // deeplink passengers take precedence over the ones picked on this screen
        List flightJourneyPassengers = session.deeplinkFlightJourneyPassengers;
        if (flightJourneyPassengers == null) {
            List<FlightJourneyPassenger> passengerList = new ArrayList<>();
            int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
            int studentCount = passengerTypeCriteria.getPassengerCount("Student");
            int childCount = passengerTypeCriteria.getPassengerCount("Child");
            int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
            int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");
            if (adultCount > 0) {
                passengerList.add(new FlightJourneyPassenger("Adult", adultCount));
            }
            if (studentCount > 0) {
                passengerList.add(new FlightJourneyPassenger("Student", studentCount));
            }
            if (childCount > 0) {
                passengerList.add(new FlightJourneyPassenger("Child", childCount));
            }
            if (infantCount > 0) {
                passengerList.add(new FlightJourneyPassenger("Infant", infantCount));
            }
            if (elderlyCount > 0) {
                passengerList.add(new FlightJourneyPassenger("Elderly", elderlyCount));
            }
            flightJourneyPassengers = passengerList;
        }
        session.flightJourneyPassengers = flightJourneyPassengers;
        session.passengerTypeCriteria = passengerTypeCriteria;
        // Cleared so deeplink passengers apply to one search only, and later searches use the
        // criteria from this screen.
        session.deeplinkFlightJourneyPassengers = null;

        // Each block below sends a named event and a category/value pair for one feature of this
        // search. A return date, a changed route, more than one adult, and any student, child,
        // infant or elderly passenger each add their own event.
        if (onlyDirectSwitchView.isChecked()) {
            analyticsInterface.trackEvent("flight_main_page_selected_direct_only");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Selected Direct Only");
        }

        if (selectedArrivalDate != null) {
            analyticsInterface.trackEvent("flight_main_page_selected_tomorrow");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Selected Tomorrow");
        }

        if(isRouteDirectionChanged) {
            analyticsInterface.trackEvent("flight_main_page_changed_route_direction");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Changed Route Direction");
        }

        if(passengerTypeCriteria.getPassengerCount("Adult") > 1) {
            analyticsInterface.trackEvent("flight_main_page_added_another_adult");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Added Another Adult");
        }

        if(passengerTypeCriteria.getPassengerCount("Student") > 0) {
            analyticsInterface.trackEvent("flight_main_page_added_student_passenger");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Added Student Passenger");
        }

        if(passengerTypeCriteria.getPassengerCount("Child") > 0) {
            analyticsInterface.trackEvent("flight_main_page_added_child_passenger");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Added Child Passenger");
        }

        if(passengerTypeCriteria.getPassengerCount("Infant") > 0) {
            analyticsInterface.trackEvent("flight_main_page_added_baby_passenger");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Added Baby Passenger");
        }

        if(passengerTypeCriteria.getPassengerCount("Elderly") > 0) {
            analyticsInterface.trackEvent("flight_main_page_added_elderly_passenger");
            analyticsInterface.trackEventWithValue( "Flight Main Page" , "Added Elderly Passenger");
        }

        analyticsInterface.trackEvent("flight_main_page_clicked_flight_search");
        analyticsInterface.trackEventWithValue( "Flight Main Page" , "Clicked Flight Search");

        Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_departure",selectedFromWhereFlightLocation.locationName);
        Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_arrival",selectedToWhereFlightLocation.locationName);
        // Formats the departure date as a full timestamp and then reformats it to day.month.year
        // for the user attribute. The return date is added only when one is set. Any exception is
        // swallowed, so a formatting failure never stops the search.
        try {
            Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_date_departure", DateHelper.reformatTimestamp(DateHelper.formatDate(selectedDepartureDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss"), "dd.MM.yyyy"));
            if (selectedArrivalDate != null) {
                Insider.Instance.getCurrentUser().setCustomAttribute("last_flight_searched_date_return", DateHelper.reformatTimestamp(DateHelper.formatDate(selectedArrivalDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss"), "dd.MM.yyyy"));
            }
        }
        catch (Exception ignored){}

        // The list screen is started from the host activity with a request code, so the result
        // returns to the activity, not to this fragment. The direct-only choice travels as an
        // extra, while the rest of the search travels through the session.
        Intent flightJourneyListPageIntent = new Intent(getActivity(), FlightJourneyListActivity.class);
        flightJourneyListPageIntent.putExtra(AppConstants.IS_ONLY_DIRECT_FLIGHT_ENABLE, onlyDirectSwitchView.isChecked());
        getActivity().startActivityForResult(flightJourneyListPageIntent, AppConstants.FLIGHT_JOURNEY_LIST_REQ_CODE);


        // Counts are sent as strings. people_count is the sum of all five types: for example, 2
        // adults, 1 child and 1 infant give "4".
        String adultCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Adult"));
        String childCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Child"));
        String oldCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Elderly"));
        String studentCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Student"));
        String babyCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Infant"));
        String personCountValue = String.valueOf(passengerTypeCriteria.getPassengerCount("Adult") + passengerTypeCriteria.getPassengerCount("Student") + passengerTypeCriteria.getPassengerCount("Child") + passengerTypeCriteria.getPassengerCount("Infant") + passengerTypeCriteria.getPassengerCount("Elderly"));
        String destination = selectedToWhereFlightLocation.locationName;
        String origin = selectedFromWhereFlightLocation.locationName;
        String start_date = DateHelper.formatDate(selectedDepartureDate.getTime(), "yyyyMMdd");
        // A one-way search has no end date, so date_out gets a single space instead of null or an
        // empty value.
        String end_date = selectedArrivalDate != null ? DateHelper.formatDate(selectedArrivalDate.getTime(), "yyyyMMdd") : null;
        end_date = TextUtils.isEmpty(end_date) ? " " : end_date;
        Bundle firebaseEventBundle = new Bundle();
        firebaseEventBundle.putString("destination", destination);
        firebaseEventBundle.putString("date_in", start_date);
        firebaseEventBundle.putString("date_out", end_date);
        firebaseEventBundle.putString("origin", origin);
        firebaseEventBundle.putString("adult_count", adultCountValue);
        firebaseEventBundle.putString("child_count", childCountValue);
        firebaseEventBundle.putString("old_count", oldCountValue);
        firebaseEventBundle.putString("student_count", studentCountValue);
        firebaseEventBundle.putString("baby_count", babyCountValue);
        firebaseEventBundle.putString("people_count", personCountValue);
        analyticsInterface.trackEventWithBundle("search_flight", firebaseEventBundle);
    }

    @OnClick(R.id.find_flight_journey_arrival_date_layout)
    public void clickArrivalDate() {
        // Ignores taps while a picker sheet is already open.
        if (isDatePickerClicked) {
            return;
        }

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 354);

        // Without a departure date no minimum is set, so the picker accepts any date up to the
        // maximum.
        Calendar minDate = null;
        if (selectedDepartureDate != null) {
            // minDate refers to the departure Calendar object itself, not a copy.
            minDate = selectedDepartureDate;
        }
        CytavexDatePickerBottomSheet cytavexDatePickerBottomSheet = new CytavexDatePickerBottomSheet();
        cytavexDatePickerBottomSheet.dismissListener = () -> {
            resetDatePickerClicked();
        };
        isDatePickerClicked = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_return_date", true);
        cytavexDatePickerBottomSheet.setArguments(bundle);
        // The initial date is first the departure date. An existing return date overrides it
        // below, so reopening the picker shows the current choice.
        cytavexDatePickerBottomSheet.setInitDate(minDate);
        if (minDate != null) {
            cytavexDatePickerBottomSheet.setMinDate(minDate);
        }
        cytavexDatePickerBottomSheet.setMaxDate(maxDate);
        Calendar selectedArrivalDate = this.selectedArrivalDate;
        if (selectedArrivalDate != null) {
            cytavexDatePickerBottomSheet.setInitDate(selectedArrivalDate);
        }
        // Picking a return date earlier than the departure moves the departure date back to that
        // day. For example, with departure on the 10th, picking the 8th sets both dates to the
        // 8th, so the return date is never before departure.
        cytavexDatePickerBottomSheet.onSelectedDate = (selectedDate, dateString) -> {
            isDatePickerClicked = false;
            if (this.selectedDepartureDate != null) {
                if (selectedDate.compareTo(this.selectedDepartureDate) < 0) {
                    this.selectedDepartureDate = (Calendar) selectedDate.clone();
                    updateDateViews(this.selectedDepartureDate, true);
                }
            }
            // Unlike the departure copy above, the return field keeps the picker's own Calendar
            // instance.
            this.selectedArrivalDate = selectedDate;
            updateDateViews(this.selectedArrivalDate, false);
        };
        cytavexDatePickerBottomSheet.show(getChildFragmentManager(), cytavexDatePickerBottomSheet.getTag());
    }

    @Override
    public void initContent() {
        flightJourneyViewModel.loadLastSearchedFlightLocations();

        GetLoadingImageRequest loadingImageRequest = new GetLoadingImageRequest();
        loadingImageRequest.language = session.selectedAppLanguage;
        loadingImageRequest.productType = VerticalTypes.FLIGHT_VERTICAL;
        flightJourneyViewModel.loadImageUrl(loadingImageRequest);

        // Only the first image URL is kept in the session.
        flightJourneyViewModel.imageUrl.observe(this, imageUrls -> session.flightAdsImageUrl = imageUrls.get(0));
        // Default passenger label, matching the default criteria set in onSetup until
        // updatePassengerInfo redraws it.
        passengersInfoTextView.setText(TextFormatter.translate("find_flight_journey_passenger_adult_label"));

        fromWhereTextview.setText(TextFormatter.translate("from_where"));
        toWhereLabelTextView.setText(TextFormatter.translate("to_where"));
        departureDateLabelTextView.setText(TextFormatter.translate("departure_date"));
        arrivalDateLabelTextView.setText(TextFormatter.translate("return_date"));
        addArrivalDateLabelTextView.setText(TextFormatter.translate("return_date"));
        addArrivalDateInfoTextView.setText(TextFormatter.translate("add_return_date"));
        passengerAddTextView.setText(TextFormatter.translate("add_passenger_label"));
        showOnlyDirectFlightTextView.setText(TextFormatter.translate("show_only_direct_flight"));
        findButton.setText(TextFormatter.translate("find_flight_ticket"));

        // Restores the last searched departure date only if it is today or later. Both dates are
        // truncated to the day, so a date stored for today at an earlier hour still qualifies,
        // while yesterday's date is ignored and the field stays null.
        Calendar lastSearchedDate = localStorage.getObject(StorageKeys.LAST_SEARCHED_FLIGHT_DEPARTURE_DATE, Calendar.class, null);
        if(lastSearchedDate != null) {
            Calendar nowDay = Calendar.getInstance();
            Date dateLastSearchTruncated = DateHelper.truncateToDay(lastSearchedDate.getTime());
            Date dateNowTruncated = DateHelper.truncateToDay(nowDay.getTime());
            if(dateLastSearchTruncated.compareTo(dateNowTruncated) >= 0)
            {
                selectedDepartureDate=lastSearchedDate;
                updateDateViews(selectedDepartureDate,true);
            }
        }
        // A deeplink with either location overrides the form, including any restored date, because
        // restoreSearch writes all four fields. The session locations are then cleared so the
        // deeplink applies once.
        if (session.deeplinkOriginFlightLocation != null || session.deeplinkDestinationFlightLocation != null) {
            restoreSearch(session.deeplinkOriginFlightLocation,
                    session.deeplinkDestinationFlightLocation,
                    session.deeplinkSearchedFlightJourneyDepartureDate,
                    session.deeplinkSearchedFlightJourneyArrivalDate);
            session.deeplinkOriginFlightLocation = null;
            session.deeplinkDestinationFlightLocation = null;
            isDeeplinkPending = true;

            // clear deeplink dates and search right away
            if (session.deeplinkSearchedFlightJourneyDepartureDate != null) {
                session.deeplinkSearchedFlightJourneyDepartureDate = null;
                session.deeplinkSearchedFlightJourneyArrivalDate = null;
                clickFindFlightJourney();
            }
        }

    }

    /**
     * Called by a picker sheet's dismiss listener, so that a sheet closed without a selection
     * still unlocks the date fields.
     */
    public void resetDatePickerClicked() {
        isDatePickerClicked = false;
    }

    /**
     * Result handler for the origin location picker, which expects the location under the key
     * selected_flight_location. A null map, for example when nothing was picked, leaves the
     * current origin unchanged.
     */
    public void onFromWhereLocationSelected(Map<String, ?> resultData) {
        if (resultData == null) {
            return;
        }

        FlightLocation selectedLocation = (FlightLocation) resultData.get("selected_flight_location");
        fromWhereTextView.setText(selectedLocation.shortName);
        selectedFromWhereFlightLocation = selectedLocation;
    }

    /**
     * Result handler for the destination picker. It uses the same key and the same null handling
     * as the origin handler.
     */
    public void onToWhereLocationSelected(Map<String, ?> resultData) {
        if (resultData == null) {
            return;
        }

        FlightLocation selectedLocation = (FlightLocation) resultData.get("selected_flight_location");
        toWhereTextView.setText(selectedLocation.shortName);
        selectedToWhereFlightLocation = selectedLocation;
    }

    /**
     * Takes the picker's criteria from the passengerCriteria key, stores it, and rebuilds the
     * passenger summary text. A null map keeps the previous criteria and label.
     */
    public void updatePassengerInfo(Map<String, ?> resultData) {
        if (resultData == null) {
            return;
        }
        PassengerTypeCriteriaModel passengerTypeCriteriaModel = (PassengerTypeCriteriaModel) resultData.get("passengerCriteria");
        this.passengerTypeCriteria = passengerTypeCriteriaModel;

        // builds e.g. "2 <adult>, 1 <child>" from the translated passenger type labels
        int adultCount = passengerTypeCriteriaModel.getPassengerCount("Adult");
        int studentCount = passengerTypeCriteriaModel.getPassengerCount("Student");
        int childCount = passengerTypeCriteriaModel.getPassengerCount("Child");
        int infantCount = passengerTypeCriteriaModel.getPassengerCount("Infant");
        int elderlyCount = passengerTypeCriteriaModel.getPassengerCount("Elderly");
        // Each non-zero type adds "count label, " in a fixed order. The elderly part, which comes
        // last, has no separator. If the string ends with ", ", those two characters are cut. For
        // example, 2 adults and 1 child give "2 <adult>, 1 <child>, ", which becomes "2 <adult>, 1
        // <child>".
        String passengerInfo = "";
        if (adultCount > 0) {
            passengerInfo = "" + adultCount + " " + TextFormatter.translate("passenger_adult") + ", ";
        }
        if (studentCount > 0) {
            passengerInfo = passengerInfo + studentCount + " " + TextFormatter.translate("passenger_student") + ", ";
        }
        if (childCount > 0) {
            passengerInfo = passengerInfo + childCount + " " + TextFormatter.translate("passenger_child") + ", ";
        }
        if (infantCount > 0) {
            passengerInfo = passengerInfo + infantCount + " " + TextFormatter.translate("passenger_infant") + ", ";
        }
        if (elderlyCount > 0) {
            passengerInfo = passengerInfo + elderlyCount + " " + TextFormatter.translate("passenger_elderly");
        }
        passengersInfoTextView.setText(passengerInfo.lastIndexOf(", ") == passengerInfo.length() - 2
                ? passengerInfo.substring(0, passengerInfo.length() - 2) : passengerInfo);

        // The single-adult case is styled like the default label: semi-bold, 13pt, dark gray, and
        // upper-cased with Turkish locale rules. Any other combination uses regular 14pt text in
        // the normal color. Each branch sets the typeface, size and color again, so switching
        // between the two cases leaves no leftover style.
        if (passengerTypeCriteriaModel.getPassengerCount("Adult") == 1
                && passengerTypeCriteriaModel.getPassengerCount("Student") == 0
                && passengerTypeCriteriaModel.getPassengerCount("Child") == 0
                && passengerTypeCriteriaModel.getPassengerCount("Infant") == 0
                && passengerTypeCriteriaModel.getPassengerCount("Elderly") == 0) {
            passengersInfoTextView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.hind_semi_bold));
            passengersInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_13pt));
            passengersInfoTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_dark_gray));
            passengersInfoTextView.setText(passengersInfoTextView.getText().toString().toUpperCase(new Locale("tr", "TR")));
        }
        else {
            passengersInfoTextView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.hind_regular));
            passengersInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_14pt));
            passengersInfoTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        }
    }

    /**
     * Callback for the departure date picker. It unlocks the date fields, and if the new departure
     * is later than the current return date, the return date moves forward to a copy of it. For
     * example, with return on the 5th, picking the 9th as departure sets both dates to the 9th.
     */
    public void onDepartureDateSelected(Calendar selectedDate, String dateString) {
        isDatePickerClicked = false;
        if (selectedArrivalDate != null) {
            if (selectedDate.compareTo(selectedArrivalDate) > 0) {
                selectedArrivalDate = (Calendar) selectedDate.clone();
                updateDateViews(selectedArrivalDate, false);
            }
        }
        selectedDepartureDate = selectedDate;
        updateDateViews(selectedDepartureDate, true);
    }

    /**
     * Opens the shared location dialog in full-screen flight mode. The boolean tells the dialog
     * whether it is editing the origin or the destination, and resultData receives its result, for
     * example onFromWhereLocationSelected or onToWhereLocationSelected.
     */
    public void showLocationPicker(MapCallback resultData, boolean isFromWhereLocationEdit) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_flight_location", true);
        bundle.putBoolean("is_from_where_location", isFromWhereLocationEdit);
        valraFenLocationDialog.setArguments(bundle);
        valraFenLocationDialog.setResultDataListener(resultData);
        valraFenLocationDialog.isFullScreen = true;
        valraFenLocationDialog.show(getChildFragmentManager(), valraFenLocationDialog.getTag());
    }

    /**
     * Draws one date block from a Calendar. A null calendar blanks the day, weekday and month
     * texts. For departure, null shows the hint and hides the date layout. For return, null shows
     * the add-return layout and add icon and hides the date layout and cancel icon.
     */
    public void updateDateViews(Calendar calendar, boolean isDeparture) {
        String numberDate = calendar == null ? "" : String.valueOf(DateHelper.getDayOfMonth(calendar.getTime()));
        String day = calendar == null ? "" : DateHelper.getWeekdayName(calendar.getTime());
        String month = calendar == null ? "" : DateHelper.getMonthName(calendar.getTime());

        if (isDeparture) {
            departureDateLayout.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
            departureDateHintTextView.setVisibility(calendar == null ? View.VISIBLE : View.GONE);
            departureDateNumberTextView.setText(numberDate);
            departureDateDayTextView.setText(day);
            departureDateMonthTextView.setText(month);
        } else {
            addArrivalDateLayout.setVisibility(calendar == null ? View.VISIBLE : View.GONE);
            arrivalDateAddImageView.setVisibility(calendar == null ? View.VISIBLE : View.GONE);
            arrivalDateLayout.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
            arrivalDateCancelImageView.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
            arrivalDateNumberTextView.setText(numberDate);
            arrivalDateDayTextView.setText(day);
            arrivalDateMonthTextView.setText(month);
        }
    }

    /**
     * Puts all four search fields and their views in place in one call. Null locations clear their
     * text, and null dates switch their blocks to the empty state through updateDateViews.
     * initContent uses it for deeplinks, and the stored Calendar objects are the ones passed in,
     * not copies.
     */
    public void restoreSearch(FlightLocation selectedFromWhereFlightLocation,
                       FlightLocation selectedToWhereFlightLocation,
                       Calendar selectedDepartureDate,
                       Calendar selectedArrivalDate) {
        this.selectedFromWhereFlightLocation = selectedFromWhereFlightLocation;
        this.selectedToWhereFlightLocation = selectedToWhereFlightLocation;
        this.selectedDepartureDate = selectedDepartureDate;
        this.selectedArrivalDate = selectedArrivalDate;

        if (selectedFromWhereFlightLocation == null) {
            fromWhereTextView.setText("");
        } else {
            fromWhereTextView.setText(selectedFromWhereFlightLocation.shortName);
        }

        if (selectedToWhereFlightLocation == null) {
            toWhereTextView.setText("");
        } else {
            toWhereTextView.setText(selectedToWhereFlightLocation.shortName);
        }

        updateDateViews(selectedDepartureDate,true);
        updateDateViews(selectedArrivalDate,false);
    }
}
