/*
 * Collects a ferry search (origin, destination, departure date, optional return date and passenger
 * criteria), starts a web journey list for it, and remembers recent choices. onSetup creates the
 * view model that initContent then uses to load recent locations, restore a saved departure date
 * and apply any deeplink values held in the session. The two deeplink flags link these steps: one
 * keeps the recents observer from overwriting deeplink locations, the other makes the first
 * recents emission, or a failed read, run the search automatically. clickFindferryJourney
 * validates the fields, saves recents and session state, sends analytics, builds the list URL and
 * opens FerryJourneyListActivity.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;

import app.storage.StorageKeys;
import app.analytics.MapCallback;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.location.LocationViewModel;
import app.location.LocationsViewModelFactory;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class FindFerryJourneyFragment extends CytavexFragment {

    public static final String FERRY_LIST_URL = LocaleHelper.getBaseUrl();

    /**
     * Views are bound by ButterKnife, so they are non-null only while the layout is bound.
     */
    @BindView(R.id.find_ferry_journey_from_where_label)
    public CytavexTextView fromWhereLabelTextView;
    @BindView(R.id.find_ferry_journey_to_where_label)
    public CytavexTextView toWhereLabelTextView;
    @BindView(R.id.find_ferry_journey_departure_date_label)
    public CytavexTextView departureDateLabelTextView;
    @BindView(R.id.find_ferry_journey_arrival_date_label)
    public CytavexTextView arrivalDateLabelTextView;
    @BindView(R.id.find_ferry_journey_add_arrival_date_label)
    public CytavexTextView addArrivalDateLabelTextView;
    @BindView(R.id.find_ferry_journey_add_arrival_date_info_textView)
    public CytavexTextView addArrivalDateInfoTextView;
    @BindView(R.id.find_ferry_journey_passenger_add_textView)
    public CytavexTextView passengerAddTextView;
    @BindView(R.id.find_ferry_journey_from_where_textView)
    public CytavexTextView fromWhereTextView;
    @BindView(R.id.find_ferry_journey_to_where_textView)
    public CytavexTextView toWhereTextView;
    @BindView(R.id.find_ferry_journey_departure_date_hint_textView)
    public CytavexTextView departureDateHintTextView;
    @BindView(R.id.find_ferry_journey_departure_date_number_textView)
    public CytavexTextView departureDateNumberTextView;
    @BindView(R.id.find_ferry_journey_departure_date_day_textView)
    public CytavexTextView departureDateDayTextView;
    @BindView(R.id.find_ferry_journey_departure_date_month_textView)
    public CytavexTextView departureDateMonthTextView;
    @BindView(R.id.find_ferry_journey_arrival_date_number_textView)
    public CytavexTextView arrivalDateNumberTextView;
    @BindView(R.id.find_ferry_journey_arrival_date_day_textView)
    public CytavexTextView arrivalDateDayTextView;
    @BindView(R.id.find_ferry_journey_arrival_date_month_textView)
    public CytavexTextView arrivalDateMonthTextView;
    @BindView(R.id.find_ferry_journey_passenger_textView)
    public CytavexTextView passengersInfoTextView;
    @BindView(R.id.find_ferry_journey_find_button)
    public CytavexButton findFerryJourneyButton;
    @BindView(R.id.find_ferry_journey_swap_imageView)
    public CytavexImageView swapImageView;

    public boolean isSwapped;
    @BindView(R.id.find_ferry_journey_departure_date_container_layout)
    public ConstraintLayout departureDateLayout;
    @BindView(R.id.find_ferry_journey_arrival_date_layout)
    public ConstraintLayout arrivalDateLayout;
    @BindView(R.id.find_ferry_journey_add_arrival_date_layout)
    public ConstraintLayout addArrivalDateLayout;
    @BindView(R.id.find_ferry_journey_arrival_date_add_imageView)
    public CytavexImageView arrivalDateAddImageView;
    @BindView(R.id.find_ferry_journey_arrival_date_cancel_imageView)
    public CytavexImageView arrivalDateCancelImageView;

    @Inject
    public LocationsViewModelFactory viewModelFactory;

    public LocationViewModel viewModel;

    /**
     * Null means no location chosen yet; the search refuses to continue while either one is null.
     */
    public FerryLocation selectedFromWhereFerryLocation;
    public FerryLocation selectedToWhereFerryLocation;
    /**
     * Null means a one-way search. Both picker callbacks keep it no earlier than
     * selectedDepartureDate, moving whichever date would break that order.
     */
    public Calendar selectedArrivalDate;
    public Calendar selectedDepartureDate;
    /**
     * Replaced as a whole by onPassengerCriteriaChanged; read for the passenger list, the
     * analytics events and the web URL segment.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria;
    /**
     * Most recent first: the last search's origin, then its destination, then older entries.
     * clickFindferryJourney caps it at three.
     */
    public List<FerryLocation> lastSearchedFerryLocations;

    /**
     * Stops the return-date sheet from opening twice. It is cleared on dismiss, on either date
     * selection and by resetDatePickerClicked.
     */
    public boolean isDatePickerClicked;
    /**
     * Set in initContent when deeplink locations are applied, so the next recents emission leaves
     * them in place. That emission clears it again.
     */
    public boolean isDeeplinkLocationPending = false;
    /**
     * Set only when a deeplink carried a departure date. startPendingDeeplinkSearch consumes it
     * once.
     */
    private boolean isDeeplinkSearchPending = false;
    /**
     * Only decides whether the route-direction analytics event is sent on search.
     */
    public boolean isRouteDirectionChanged;

    @Override
    public int getActivityCode() {
        return R.raw.sea_loading;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_ferry_journey;
    }

    /*
       ============================================================================================
           Common methods
       ============================================================================================
    */

    @Override
    public void onSetup() {
        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
        observeViewModel(viewModel);

        passengerTypeCriteria = new PassengerTypeCriteriaModel(1, 0, 0, 0, 0, 5);

        // Runs on each emission of recent locations, after the local read started in initContent
        // completes.
        viewModel.lastSearchedFerryLocations.observe(this, ferryLocations -> {
            lastSearchedFerryLocations = ferryLocations;

            // With recents [A, B, C] and no deeplink pending, A becomes the origin and B the
            // destination.
            if (!ferryLocations.isEmpty() && !isDeeplinkLocationPending) {
                selectedFromWhereFerryLocation = ferryLocations.get(0);
                fromWhereTextView.setText(selectedFromWhereFerryLocation.shortName);

                selectedToWhereFerryLocation = ferryLocations.get(1);
                toWhereTextView.setText(selectedToWhereFerryLocation.shortName);
            }

            List<FerryLocation> sessionFerryLocations = session.ferryLocations;

            // Reloads ferry locations keyed by the current origin id, but only when the session
            // already caches a location list and the origin has a non-empty id.
            if (sessionFerryLocations != null && !sessionFerryLocations.isEmpty() && selectedFromWhereFerryLocation != null && !TextUtils.isEmpty(selectedFromWhereFerryLocation.id)) {
                KeyValueModelTwoType keyValueModelTwoType = new KeyValueModelTwoType<>("", selectedFromWhereFerryLocation.id);
                viewModel.loadFerryLocations(new FerryLocationRequest(keyValueModelTwoType));
            }

            // Runs after the locations are applied, so a deeplink search validates the values just
            // set.
            startPendingDeeplinkSearch();

            // Cleared after each emission, so only the first one following a deeplink skips the
            // recents.
            isDeeplinkLocationPending = false;
        });
    }

    @Override
    public void initContent() {
        // Loads the last searched ferry locations from the local data store
        LocationViewModel locationViewModel = viewModel;
        // The read goes straight to the local service and bypasses a use case call. Its result
        // reaches publishLastSearchedFerryLocations, and this fragment applies the locations in
        // the onSetup observer.
        CompositeDisposable disposables = locationViewModel.disposables;
        Flowable<List<FerryLocation>> lastSearchedLocationsSource = locationViewModel.lastSearchedFerryLocationUseCase.locationDataRepository.locationDataStoreFactory.localLocationDataStore.localService.localService.getLastFerryLocations();
        // Reads on the IO scheduler and delivers on the main thread, because the callbacks touch
        // views. The subscription lives in the view model's disposables.
        disposables.add(lastSearchedLocationsSource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> locationViewModel.onFlightRequestStarted(subscription))
                .subscribe(locations -> locationViewModel.publishLastSearchedFerryLocations(locations),
                        throwable -> {
                            // A failed read still runs any pending deeplink search.
                            locationViewModel.handleLastSearchedError(throwable);
                            startPendingDeeplinkSearch();
                        }));

        // Labels are looked up by translation key each time the content is initialised.
        passengersInfoTextView.setText(TextFormatter.translate("find_ferry_journey_passenger_adult_label"));
        fromWhereLabelTextView.setText(TextFormatter.translate("from_where"));
        toWhereLabelTextView.setText(TextFormatter.translate("to_where"));
        departureDateLabelTextView.setText(TextFormatter.translate("departure_date"));
        arrivalDateLabelTextView.setText(TextFormatter.translate("return_date"));
        addArrivalDateLabelTextView.setText(TextFormatter.translate("return_date"));
        addArrivalDateInfoTextView.setText(TextFormatter.translate("add_return_date"));
        passengerAddTextView.setText(TextFormatter.translate("add_passenger_label"));
        findFerryJourneyButton.setText(TextFormatter.translate("find_ferry_ticket"));

        // A saved departure date is restored only if its day is today or later. Both sides are
        // truncated to the day, so a date saved earlier today still compares as 0 and is kept;
        // yesterday's compares below 0 and is dropped.
        Calendar departureCalendar = localStorage.getObject(StorageKeys.LAST_SEARCHED_FERRY_DEPARTURE_DATE, Calendar.class, null);

        if (departureCalendar != null && DateHelper.truncateToDay(departureCalendar.getTime()).compareTo(DateHelper.truncateToDay(Calendar.getInstance().getTime())) >= 0) {
            selectedDepartureDate = departureCalendar;
            updateDateViews(selectedDepartureDate, true);
        }

        // Caches the loaded list in the session; the recents observer checks this cache before
        // reloading by origin.
        viewModel.ferryLocations.observe(this, ferryLocations -> {
            session.ferryLocations = ferryLocations;
        });

        // Deeplink values override the restored date and recents. Either location may be null,
        // which shows an empty field.
        if (session.deeplinkOriginFerryLocation != null || session.deeplinkDestinationFerryLocation != null) {
            selectedFromWhereFerryLocation = session.deeplinkOriginFerryLocation;
            selectedToWhereFerryLocation = session.deeplinkDestinationFerryLocation;
            selectedDepartureDate = session.deeplinkSearchedFerryJourneyDepartureDate;
            selectedArrivalDate = session.deeplinkSearchedFerryJourneyArrivalDate;

            if (selectedFromWhereFerryLocation == null) {
                fromWhereTextView.setText("");
            } else {
                fromWhereTextView.setText(selectedFromWhereFerryLocation.shortName);
            }
            if (selectedToWhereFerryLocation == null) {
                toWhereTextView.setText("");
            } else {
                toWhereTextView.setText(selectedToWhereFerryLocation.shortName);
            }

            // updateDateViews also takes null, which shows the hint or the add-return state.
            updateDateViews(selectedDepartureDate, true);
            updateDateViews(selectedArrivalDate, false);

            // Cleared so the deeplink locations are applied only once.
            session.deeplinkOriginFerryLocation = null;
            session.deeplinkDestinationFerryLocation = null;
            // Must be set before the recents observer fires, or the recents would replace the
            // deeplink locations.
            isDeeplinkLocationPending = true;

            // A search runs automatically only when the deeplink carried a departure date. It
            // waits for the recents result, or for the read error, through
            // startPendingDeeplinkSearch.
            if (session.deeplinkSearchedFerryJourneyDepartureDate != null) {
                session.deeplinkSearchedFerryJourneyDepartureDate = null;
                session.deeplinkSearchedFerryJourneyArrivalDate = null;
                isDeeplinkSearchPending = true;
            }
        }
    }

    /**
     * The flag is cleared before the search is called, so the search runs at most once even if
     * both the observer and the error path reach here.
     */
    private void startPendingDeeplinkSearch() {
        if (isDeeplinkSearchPending) {
            isDeeplinkSearchPending = false;
            clickFindferryJourney();
        }
    }

    /*
       ============================================================================================
           Click event methods
       ============================================================================================
    */

    @OnClick(R.id.find_ferry_journey_find_button)
    public void clickFindferryJourney() {

        // Checks run in order and stop at the first failure with a warning alert. The
        // same-location check comes last because it dereferences both locations.
        if (selectedFromWhereFerryLocation == null) {
            showAlert(TextFormatter.translate("find_journey_empty_departure_location_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        if (selectedToWhereFerryLocation == null) {
            showAlert(TextFormatter.translate("find_journey_empty_arrival_location_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        if (selectedDepartureDate == null) {
            showAlert(TextFormatter.translate("find_journey_empty_departure_date_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        if (selectedToWhereFerryLocation.id.equals(selectedFromWhereFerryLocation.id)) {
            showAlert(TextFormatter.translate("find_journey_same_locations_error"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("find_journey_empty_data_error_title"));
            return;
        }

        // Rebuilds the recents with the new pair first, then older entries whose id matches
        // neither. With recents [C, D, E] and a search A→C this gives [A, C, D, E], trimmed to [A,
        // C, D].
        List<FerryLocation> newSearchedFerryLocations = new ArrayList<>();
        newSearchedFerryLocations.add(selectedFromWhereFerryLocation);
        newSearchedFerryLocations.add(selectedToWhereFerryLocation);

        if (lastSearchedFerryLocations != null && !lastSearchedFerryLocations.isEmpty()) {
            for (FerryLocation ferryLocation : lastSearchedFerryLocations) {
                if (!ferryLocation.id.equals(selectedFromWhereFerryLocation.id) && !ferryLocation.id.equals(selectedToWhereFerryLocation.id)) {
                    newSearchedFerryLocations.add(ferryLocation);
                }
            }
        }

        if (newSearchedFerryLocations.size() > 3) {
            newSearchedFerryLocations = newSearchedFerryLocations.subList(0, 3);
        }

        lastSearchedFerryLocations = newSearchedFerryLocations;
        // Written directly through the local service; initContent reads the same store on the next
        // visit.
        viewModel.lastSearchedFerryLocationUseCase.locationDataRepository.locationDataStoreFactory.localLocationDataStore.localService.localService.saveLastFerryLocations(lastSearchedFerryLocations);

        // Read back by initContent, which keeps it only while it is not in the past.
        localStorage.putObject(StorageKeys.LAST_SEARCHED_FERRY_DEPARTURE_DATE, selectedDepartureDate);

        session.lastSearchedOriginFerryLocation = selectedFromWhereFerryLocation;
        session.lastSearchedDestinationFerryLocation = selectedToWhereFerryLocation;

        // Cloned, so later edits to the selected dates do not change the session's copies.
        session.lastSearchedFerryJourneyDepartureDate = (Calendar) selectedDepartureDate.clone();
        session.lastSearchedFerryJourneyArrivalDate = selectedArrivalDate == null ? null : (Calendar) selectedArrivalDate.clone();

        // Deeplink passengers take precedence. Otherwise a list is built holding only types with a
        // non-zero count, in the order adult, student, child, infant, elderly; 2 adults and 1
        // infant give [(Adult, 2), (Infant, 1)].
        List ferryJourneyPassengers = session.deeplinkFerryJourneyPassengers;
        if (ferryJourneyPassengers == null) {
            List<KeyValueModelTwoType> passengers = new ArrayList<>();
            int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
            int studentCount = passengerTypeCriteria.getPassengerCount("Student");
            int childCount = passengerTypeCriteria.getPassengerCount("Child");
            int infantCount = passengerTypeCriteria.getPassengerCount("Infant");
            int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");
            if (adultCount > 0) {
                passengers.add(new KeyValueModelTwoType<>("Adult", adultCount));
            }
            if (studentCount > 0) {
                passengers.add(new KeyValueModelTwoType<>("Student", studentCount));
            }
            if (childCount > 0) {
                passengers.add(new KeyValueModelTwoType<>("Child", childCount));
            }
            if (infantCount > 0) {
                passengers.add(new KeyValueModelTwoType<>("Infant", infantCount));
            }
            if (elderlyCount > 0) {
                passengers.add(new KeyValueModelTwoType<>("Elderly", elderlyCount));
            }
            ferryJourneyPassengers = passengers;
        }
        session.ferryJourneyPassengers = ferryJourneyPassengers;
        // Deeplink passengers are used for one search only.
        session.deeplinkFerryJourneyPassengers = null;

        // Each matching condition sends a pair of events: one by snake-case name, one as a
        // category with a value.
        if (selectedArrivalDate != null) {
            analyticsInterface.trackEvent("sea_main_page_selected_tomorrow");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Selected Tomorrow");
        }
        if (isRouteDirectionChanged) {
            analyticsInterface.trackEvent("sea_main_page_changed_route_direction");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Changed Route Direction");
        }
        // Fires only for more than one adult.
        if (passengerTypeCriteria.getPassengerCount("Adult") > 1) {
            analyticsInterface.trackEvent("sea_main_page_added_another_adult");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Added Another Adult");
        }
        if (passengerTypeCriteria.getPassengerCount("Student") > 0) {
            analyticsInterface.trackEvent("sea_main_page_added_student_passenger");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Added Student Passenger");
        }
        if (passengerTypeCriteria.getPassengerCount("Child") > 0) {
            analyticsInterface.trackEvent("sea_main_page_added_child_passenger");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Added Child Passenger");
        }
        if (passengerTypeCriteria.getPassengerCount("Infant") > 0) {
            analyticsInterface.trackEvent("sea_main_page_added_baby_passenger");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Added Baby Passenger");
        }
        if (passengerTypeCriteria.getPassengerCount("Elderly") > 0) {
            analyticsInterface.trackEvent("sea_main_page_added_elderly_passenger");
            analyticsInterface.trackEventWithValue("Sea Main Page", "Added Elderly Passenger");
        }
        analyticsInterface.trackEvent("sea_main_page_clicked_sea_search");
        analyticsInterface.trackEventWithValue("Sea Main Page", "Clicked Sea Search");

        // Stores the searched route and dates as user attributes. Any exception while formatting
        // or setting the dates is ignored, and the search continues.
        Insider.Instance.getCurrentUser().setCustomAttribute("last_sea_searched_departure", selectedFromWhereFerryLocation.locationName);
        Insider.Instance.getCurrentUser().setCustomAttribute("last_sea_searched_arrival", selectedToWhereFerryLocation.locationName);
        try {
            Insider.Instance.getCurrentUser().setCustomAttribute("last_sea_searched_date_departure", DateHelper.reformatTimestamp(DateHelper.formatDate(selectedDepartureDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss"), "dd.MM.yyyy"));
            if (selectedArrivalDate != null) {
                Insider.Instance.getCurrentUser().setCustomAttribute("last_sea_searched_date_return", DateHelper.reformatTimestamp(DateHelper.formatDate(selectedArrivalDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss"), "dd.MM.yyyy"));
            }
        } catch (Exception e) {
        }

        // Add Web Ferry List Page
        String url;

        // The URL base depends on the app language: "tr" uses a fixed listing path, while other
        // languages use the locale base URL plus "ferry-journeys/".
        if (LocaleContextWrapper.getSelectedLanguage(requireContext()).equals("tr")) {
            url = "https://www.tickets.example/feribot-seferleri/";
        } else {
            url = LocaleHelper.getBaseUrl() + "ferry-journeys/";
        }

        // Route segment: origin id and destination id joined by a dash.
        url += selectedFromWhereFerryLocation.id + "-" + selectedToWhereFerryLocation.id;


        // Date segment: the departure as yyyyMMdd, or the departure and return as two such values
        // joined by a dash.
        String departureDate = DateHelper.formatDate(selectedDepartureDate.getTime(), "yyyyMMdd");
        if (selectedArrivalDate != null) {
            departureDate += "-" + DateHelper.formatDate(selectedArrivalDate.getTime(), "yyyyMMdd");
        }

        // Passenger counts in the web list format, e.g. "2a-1c-1e-1s"
        int adults = passengerTypeCriteria.getPassengerCount("Adult");
        // Only adults, children, elderly and students appear here, always in that order. Infants
        // are left out, so 1 adult and 2 elderly give "1a-2e".
        int children = passengerTypeCriteria.getPassengerCount("Child");
        int students = passengerTypeCriteria.getPassengerCount("Student");
        int elderly = passengerTypeCriteria.getPassengerCount("Elderly");
        String webPassengers;
        if (adults > 0) {
            webPassengers = adults + "a";
        } else {
            webPassengers = "";
        }
        if (children > 0) {
            webPassengers = webPassengers + "-" + children + "c";
        }
        if (elderly > 0) {
            webPassengers = webPassengers + "-" + elderly + "e";
        }
        if (students > 0) {
            webPassengers = webPassengers + "-" + students + "s";
        }
        // Vehicle marker, added only under the same vertical and vehicle condition that chooses
        // the final segment below.
        if (passengerTypeCriteria.vertical == 6 && hasVehicleSelected()) {
            webPassengers = webPassengers + "-1d";
        }

        // The vehicle string already begins with "/", so it becomes its own path segment. Without
        // a vehicle, "/0_none" is appended.
        url = url + "/" + departureDate + "/" + webPassengers;
        if (passengerTypeCriteria.vertical == 6 && hasVehicleSelected()) {
            url += session.selectedFerryVehicle;
        } else {
            url += "/0_none";
        }

        // Uses a single space when there is no return date, so date_out is always present in the
        // bundle.
        String returnDate = selectedArrivalDate != null ? DateHelper.formatDate(selectedArrivalDate.getTime(), "yyyyMMdd") : " ";

        String origin = selectedFromWhereFerryLocation.longName;
        String destination = selectedToWhereFerryLocation.longName;

        Bundle params = new Bundle();
        params.putString("destination", destination);
        // date_in carries the departure date and date_out the return date.
        params.putString("date_in", DateHelper.formatDate(selectedDepartureDate.getTime(), "yyyyMMdd"));
        params.putString("date_out", returnDate);
        params.putString("origin", origin);
        analyticsInterface.trackEventWithBundle("search_ferry", params);

        Intent intent = new Intent(getActivity(), FerryJourneyListActivity.class);
        intent.putExtra(AppConstants.FERRY_URL_CONSTANT, url);
        // Started from the host activity, so its onActivityResult receives the result for this
        // request code, not this fragment.
        getActivity().startActivityForResult(intent, AppConstants.FERRY_JOURNEY_LIST_REQ_CODE);
    }

    @OnClick(R.id.find_ferry_journey_arrival_date_layout)
    public void clickArrivalDate() {

        // Ignores taps while a sheet opened here is still showing.
        if (isDatePickerClicked) {
            return;
        }

        // Latest selectable return date: 354 days after the current moment.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DAY_OF_YEAR, 354);

        // With no departure chosen, the picker has no lower bound. Otherwise the departure
        // calendar object itself is passed, not a copy.
        Calendar minCalendar = null;

        if (selectedDepartureDate != null) {
            minCalendar = selectedDepartureDate;
        }

        CytavexDatePickerBottomSheet cytavexDatePickerBottomSheet = new CytavexDatePickerBottomSheet();
        // The flag is reset on dismiss and set just before showing.
        cytavexDatePickerBottomSheet.dismissListener = () -> {
            isDatePickerClicked = false;
        };
        isDatePickerClicked = true;

        Bundle bundle = new Bundle();
        // Tells the sheet that it is picking a return date.
        bundle.putBoolean("is_return_date", true);
        cytavexDatePickerBottomSheet.setArguments(bundle);

        if (minCalendar != null) {
            cytavexDatePickerBottomSheet.setMinDate(minCalendar);
        }
        cytavexDatePickerBottomSheet.setMaxDate(maxCalendar);
        if (selectedArrivalDate != null) {
            cytavexDatePickerBottomSheet.setInitDate(selectedArrivalDate);
        }
        // When the picked return is earlier than the departure, the departure moves to a copy of
        // it. A departure on the 10th with a return picked on the 8th leaves both on the 8th.
        cytavexDatePickerBottomSheet.onSelectedDate = (calendar, label) -> {
            isDatePickerClicked = false;
            if (selectedDepartureDate != null && calendar.compareTo(selectedDepartureDate) < 0) {
                selectedDepartureDate = (Calendar) calendar.clone();
                updateDateViews(selectedDepartureDate, true);
            }
            // Keeps the calendar object the picker returned.
            selectedArrivalDate = calendar;
            updateDateViews(selectedArrivalDate, false);
        };
        cytavexDatePickerBottomSheet.show(getChildFragmentManager(), cytavexDatePickerBottomSheet.getTag());
    }

    /**
     * Mirrors the return-date callback: a new departure later than the return pulls the return
     * forward to a copy of the departure, so the return is never earlier.
     */
    public void onDepartureDateSelected(Calendar calendar, String label) {
        isDatePickerClicked = false;
        if (selectedArrivalDate != null && calendar.compareTo(selectedArrivalDate) > 0) {
            selectedArrivalDate = (Calendar) calendar.clone();
            updateDateViews(selectedArrivalDate, false);
        }
        selectedDepartureDate = calendar;
        updateDateViews(selectedDepartureDate, true);
    }

    /**
     * True only for these two exact strings; any other value counts as no vehicle.
     */
    public boolean hasVehicleSelected() {
        return session.selectedFerryVehicle.equals("/1_otm") || session.selectedFerryVehicle.equals("/1_mot");
    }

    /*
       ============================================================================================
           Helper methods
       ============================================================================================
    */

    public void resetDatePickerClicked() {
        // Lets callers reopen the return-date sheet when a dismiss did not reach the listener.
        isDatePickerClicked = false;
    }

    /**
     * Null data is ignored. The value is cast from the "selected_ferry_location" key, and the
     * origin is left unchanged.
     */
    public void onToWhereLocationSelected(Map actionData) {
        if (actionData == null) {
            return;
        }

        FerryLocation selectedFerryLocation = (FerryLocation) actionData.get("selected_ferry_location");

        toWhereTextView.setText(selectedFerryLocation.shortName);
        selectedToWhereFerryLocation = selectedFerryLocation;
    }

    public void onPassengerCriteriaChanged(Map actionData) {
        if (actionData == null) {
            return;
        }

        // Replaces the whole criteria object with the value under the "passengerCriteria" key.
        passengerTypeCriteria = (PassengerTypeCriteriaModel) actionData.get("passengerCriteria");
        // Infants are not counted in the passenger total
        int person = passengerTypeCriteria.getPassengerCount("Adult")
                + passengerTypeCriteria.getPassengerCount("Student")
                + passengerTypeCriteria.getPassengerCount("Child")
                + passengerTypeCriteria.getPassengerCount("Elderly");
        TextView textViewPassengers = passengersInfoTextView;
        // A vehicle adds one to the shown count: 2 adults and 1 child with a vehicle show 4. The
        // template gets that count and the vehicle label, which is the automobile label for
        // "/1_otm" and otherwise the motorcycle label.
        if (passengerTypeCriteria.vertical != 5 && hasVehicleSelected()) {
            person += 1;
            String text;
            if (session.selectedFerryVehicle.equals("/1_otm")) {
                text = String.format(TextFormatter.translate("ferry_with_vehicle_journey_text"), person,
                        TextFormatter.translate("ferry_vehicle_automobile"));
            } else {
                String itemText = TextFormatter.translate("ferry_vehicle_motorcycle");
                text = String.format(TextFormatter.translate("ferry_with_vehicle_journey_text"), person, itemText);
            }
            textViewPassengers.setText(text);
        } else {
            // Without a vehicle, or under vertical 5, shows the count followed by the passenger
            // label.
            textViewPassengers.setText(String.format("%s %s", String.valueOf(person), TextFormatter.translate("flight_payment_pricing_passenger_header")));
        }

        // The compact style applies only to exactly one adult and nothing else. The else branch
        // need not restore the case, because the text was rebuilt above.
        if (passengerTypeCriteria.getPassengerCount("Adult") == 1
                && passengerTypeCriteria.getPassengerCount("Student") == 0
                && passengerTypeCriteria.getPassengerCount("Child") == 0
                && passengerTypeCriteria.getPassengerCount("Infant") == 0
                && passengerTypeCriteria.getPassengerCount("Elderly") == 0) {

            textViewPassengers.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_13pt));
            textViewPassengers.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.hind_semi_bold));
            // The Turkish locale is used for uppercasing, so a lowercase i becomes a dotted
            // capital I.
            textViewPassengers.setText(textViewPassengers.getText().toString().toUpperCase(new Locale("tr", "TR")));
            textViewPassengers.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_dark_gray));

        } else {
            textViewPassengers.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_size_14pt));
            textViewPassengers.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.hind_regular));
            textViewPassengers.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        }
    }

    /**
     * The shared location dialog gets new arguments and a new result listener on each call, so the
     * callback passed here receives the picked location.
     */
    public void showLocationPicker(MapCallback callback, boolean isFromWhereLocation) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_ferry_location", true);
        bundle.putBoolean("is_from_where_location", isFromWhereLocation);
        valraFenLocationDialog.setArguments(bundle);
        valraFenLocationDialog.setResultDataListener(callback);
        valraFenLocationDialog.isFullScreen = true;
        valraFenLocationDialog.show(getChildFragmentManager(), valraFenLocationDialog.getTag());
    }

    /**
     * Null clears all three texts and switches to the empty state. The departure shows its hint,
     * and the return shows its add layout and icon.
     */
    public void updateDateViews(Calendar calendar, boolean isDeparture) {
        String numberText = "";
        String dayText = "";
        String monthText = "";
        if (calendar != null) {
            numberText = String.valueOf(DateHelper.getDayOfMonth(calendar.getTime()));
        }

        if (calendar != null) {
            dayText = DateHelper.getWeekdayName(calendar.getTime());
        }

        if (calendar != null) {
            monthText = DateHelper.getMonthName(calendar.getTime());
        }

        if (isDeparture) {
            // The date container is shown only when a date is set; the hint shows otherwise.
            departureDateLayout.setVisibility(calendar == null ? View.GONE : View.VISIBLE);

            departureDateHintTextView.setVisibility(calendar == null ? View.VISIBLE : View.GONE);
            departureDateNumberTextView.setText(numberText);
            departureDateDayTextView.setText(dayText);
            departureDateMonthTextView.setText(monthText);
        } else {
            // The add-return layout and plus icon show when there is no return date, and the date
            // layout and cancel icon show when one is set.
            addArrivalDateLayout.setVisibility(calendar == null ? View.VISIBLE : View.GONE);
            arrivalDateAddImageView.setVisibility(calendar == null ? View.VISIBLE : View.GONE);

            arrivalDateLayout.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
            arrivalDateCancelImageView.setVisibility(calendar == null ? View.GONE : View.VISIBLE);
            arrivalDateNumberTextView.setText(numberText);
            arrivalDateDayTextView.setText(dayText);
            arrivalDateMonthTextView.setText(monthText);
        }
    }
}
