/*
 * Runs the hotel search form: the user picks a destination, a check-in and check-out range and
 * guests, and a search copies them into the shared session and local storage, then opens the
 * reservation detail screen. onSetup binds a location view model whose search-term responses can
 * fill in the form and, for deeplinks, even start the search on their own. onResume sets the
 * labels, requests search terms and restores either the last search or the deeplink defaults. Date
 * picks reach selectedDepartureDate and selectedArrivalDate through the bottom sheet callbacks,
 * and updateDateViews mirrors them onto the date widgets. Selections and searches also send
 * analytics events under "Hotel Homepage".
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch;

import android.content.Intent;
import app.shared.helper.outline.OutlineHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.GetLoadingImageRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.storage.StorageKeys;
import app.clicks.ClickBlocker;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.location.LocationsViewModelFactory;
import app.location.LocationViewModel;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.ui.valrafen.constants.VerticalTypes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class FindHotelReservationFragment extends CytavexFragment {

    public static final String ISTANBUL = "i\u0307stanbul";
    @BindView(R.id.find_hotel_reservation_to_where_textView)
    public CytavexTextView toWhereTextView;
    @BindView(R.id.find_hotel_reservation_to_where_label)
    public CytavexTextView toWhereLabelTextView;
    @BindView(R.id.find_hotel_reservation_departure_date_container_layout)
    public ConstraintLayout departureDateLayout;
    @BindView(R.id.find_hotel_reservation_departure_date_label)
    public CytavexTextView departureDateLabelTextView;
    @BindView(R.id.find_hotel_reservation_arrival_date_label)
    public CytavexTextView arrivalDateLabelTextView;
    @BindView(R.id.find_hotel_reservation_add_arrival_date_label)
    public CytavexTextView addArrivalDateLabelTextView;
    @BindView(R.id.find_hotel_reservation_departure_date_number_textView)
    public CytavexTextView departureDateNumberTextView;
    @BindView(R.id.find_hotel_reservation_departure_date_day_textView)
    public CytavexTextView departureDateDayTextView;
    @BindView(R.id.find_hotel_reservation_departure_date_hint_textView)
    public CytavexTextView departureDateHintTextView;
    @BindView(R.id.find_hotel_reservation_departure_date_month_textView)
    public CytavexTextView departureDateMonthTextView;
    @BindView(R.id.find_hotel_reservation_arrival_date_layout)
    public ConstraintLayout arrivalDateLayout;
    @BindView(R.id.find_hotel_reservation_add_arrival_date_layout)
    public ConstraintLayout addArrivalDateLayout;
    @BindView(R.id.find_hotel_reservation_arrival_date_number_textView)
    public CytavexTextView arrivalDateNumberTextView;
    @BindView(R.id.find_hotel_reservation_arrival_date_day_textView)
    public CytavexTextView arrivalDateDayTextView;
    @BindView(R.id.find_hotel_reservation_arrival_date_month_textView)
    public CytavexTextView arrivalDateMonthTextView;
    @BindView(R.id.find_hotel_reservation_passenger_textView)
    public CytavexTextView passengersInfoTextView;
    @BindView(R.id.find_hotel_reservation_find_button)
    public CytavexButton findButton;
    @BindView(R.id.find_hotel_reservation_passenger_add_textView)
    public CytavexTextView passengerAddTextView;
    @Inject
    public LocationsViewModelFactory viewModelFactory;
    /**
     * Created in onSetup, or again in onResume if still null; every search-term and image request
     * goes through it.
     */
    public LocationViewModel searchViewModel;
    /**
     * Check-in date. It is shown on the departure widgets, and onClickSearch requires it.
     */
    public Calendar selectedDepartureDate;
    /**
     * Check-out date. It is written by the picker callbacks, by hotelExitDateSignal and by
     * onResume's restore logic.
     */
    public Calendar selectedArrivalDate;
    /**
     * Destination chosen by the user, restored from storage, or matched from a deeplink response;
     * onClickSearch refuses to proceed while it is null.
     */
    public SearchTerm selectedToWhereHotelLocation;
    public boolean isDatePickerClicked;
    /**
     * Recent destinations, most recent first. The view model's observer fills this list, and
     * onClickSearch rebuilds it.
     */
    public List<SearchTerm> hotelSearchTerms;
    /**
     * Each date emitted here is written into selectedArrivalDate on the main thread. Being a
     * BehaviorSubject, it hands its latest value to any new subscriber.
     */
    public BehaviorSubject<Calendar> hotelExitDateSignal;

    /**
     * Null until onResume loads it from storage or falls back to a default model.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria = null;
    /**
     * Shared by both click handlers, so one guard decides whether the picker or the search click
     * is dropped.
     */
    public ClickBlocker clickGuard = new ClickBlocker();

    @Override
    public int getActivityCode() {
        return R.raw.loading_flight;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_hotel_reservation;
    }

    @Override
    public void onSetup() {
        // Builds the view model through the injected factory, so viewModelFactory must already be
        // injected before onSetup runs.
        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
        observeViewModel(searchViewModel);

        // Keeps the fragment list and the session in step, so onClickSearch can merge with what
        // was last loaded.
        searchViewModel.lastSearchedHotelLocations.observe(this, searchTerms -> {
            hotelSearchTerms = searchTerms;
            session.searchHotelTerms = searchTerms;
        });

        // Receives the response to loadHotelSearchTerms issued in onResume. Only a pending hotel
        // deeplink makes it change the form.
        searchViewModel.searchHotelResponse.observe(this, searchHotelResponse -> {

            session.searchHotelTerms = searchHotelResponse.searchTerms;

            if (session.isDeeplinkForHotel) {
                SearchTerm searchTerm = null;
                // The loop has no break, so when several terms match, the last one wins.
                for (SearchTerm item : searchHotelResponse.searchTerms) {

                    // Replace Turkish characters so the name can be matched against the deeplink term
                    String name = item.name.toLowerCase();
                    String[] turkish = {"ı", "İ", "ü", "Ü", "ö", "Ö", "ş", "Ş", "ç", "Ç", "ğ", "Ğ"};
                    String[] english = {"i", "I", "u", "U", "o", "O", "s", "S", "c", "C", "g", "G"};

                    // Each pair is a single-character regex. After lowercasing, for example,
                    // "Kuşadası-Merkez" becomes "kusadasi-merkez".
                    for (int i = 0; i < turkish.length; i++) {
                        name = name.replaceAll(new String(new char[]{turkish[i].charAt(0)}), new String(new char[]{english[i].charAt(0)}));
                    }

                    // Hyphens become spaces and the deeplink term is only lowercased, so
                    // "kusadasi-merkez" matches a deeplink term of "Kusadasi Merkez".
                    if ((name.replace("-", " ").equals(session.deeplinkHotelSearchTerm.toLowerCase())))
                        searchTerm = item;
                }

                // With no match, the first returned term is used. An empty response clears the
                // deeplink flag and leaves the form untouched.
                if (searchTerm == null) {
                    if (searchHotelResponse.searchTerms.isEmpty()) {
                        session.isDeeplinkForHotel = false;
                        return;
                    }
                    searchTerm = searchHotelResponse.searchTerms.get(0);
                }

                toWhereTextView.setText(searchTerm.name);
                selectedToWhereHotelLocation = searchTerm;

                // A funnel link also carries dates and guests in the session. These are applied
                // before onClickSearch runs, because it validates the location and both dates.
                if (session.funnelLinkForHotel) {
                    if (session.selectedHotelJoinDate != null) {
                        selectedDepartureDate = session.selectedHotelJoinDate;
                        updateDateViews(session.selectedHotelJoinDate, true);
                    }

                    if (session.selectedHotelExitDate != null) {
                        selectedArrivalDate = session.selectedHotelExitDate;
                        updateDateViews(session.selectedHotelExitDate, false);
                    }
                    trackLocationSelected(searchTerm.name);

                    if (session.hotelPassengerTypeCriteria != null) {
                        passengerTypeCriteria = session.hotelPassengerTypeCriteria;
                        passengersInfoTextView.setText(formatPassengerSummary(session.hotelPassengerTypeCriteria));
                    }

                    // Passes through clickGuard like a user click, so if the guard drops it, the
                    // form is filled but no search starts.
                    onClickSearch();
                    session.funnelLinkForHotel = false;
                }

                // Cleared after handling, so later responses to the same observer no longer
                // override the user's choices.
                session.isDeeplinkForHotel = false;
            }
        });

        hotelExitDateSignal = BehaviorSubject.create();

        // Bridges onSelectedDate emissions back into the field on the main thread.
        disposables.add(hotelExitDateSignal.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(date -> selectedArrivalDate = date));
    }

    @Override
    public void initContent() {
        // Asks for the hotel loading image in the app language. The first returned URL is kept in
        // the session for ads, and an empty list leaves the old value.
        GetLoadingImageRequest loadingImageRequest = new GetLoadingImageRequest();
        loadingImageRequest.language = session.selectedAppLanguage;
        loadingImageRequest.productType = VerticalTypes.HOTEL_VERTICAL;
        searchViewModel.loadImageUrl(loadingImageRequest);

        searchViewModel.imageUrl.observe(this, imageUrls -> {
            if (!imageUrls.isEmpty())
                session.hotelAdsImageUrl = imageUrls.get(0);
        });
    }

    @OnClick(R.id.find_hotel_reservation_arrival_date_layout)
    public void clickArrivalDate() {
        if (clickGuard.tryClick()) {
            return;
        }

        // The upper bound is today plus 354 days. The lower bound is the check-in date when one
        // exists, so check-out cannot be picked before it.
        Calendar maxDateCalendar = Calendar.getInstance(Locale.ENGLISH);
        maxDateCalendar.add(Calendar.DAY_OF_YEAR, 354);
        Calendar minDateCalendar = null;
        if (selectedDepartureDate != null)
            minDateCalendar = selectedDepartureDate;

        CytavexDatePickerBottomSheet bottomSheet = new CytavexDatePickerBottomSheet();
        // The sheet reports its dismissal back here, which resets isDatePickerClicked.
        bottomSheet.dismissListener = this::onDatePickerDismissed;

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_return_date", true);
        bundle.putBoolean("hotelPassengerType", true);
        bundle.putBoolean("is_range_view", true);

        // Preloads the current range so the range view opens with the existing check-in and
        // check-out highlighted.
        if (selectedDepartureDate != null)
            bottomSheet.checkIn = selectedDepartureDate;

        if (selectedArrivalDate != null)
            bottomSheet.checkOut = selectedArrivalDate;

        bottomSheet.setArguments(bundle);
        if (minDateCalendar != null)
            bottomSheet.setMinDate(minDateCalendar);
        bottomSheet.setMaxDate(maxDateCalendar);

        if (selectedArrivalDate != null)
            bottomSheet.setInitDate(selectedArrivalDate);

        // Range mode sets both dates at once, refreshes both widget groups and logs a single
        // date-range event.
        bottomSheet.onRangeSelected = range -> {
            selectedDepartureDate = ((Day) range.first).calendar;
            updateDateViews(selectedDepartureDate, true);

            selectedArrivalDate = ((Day) range.second).calendar;
            updateDateViews(selectedArrivalDate, false);

            trackDateRangeSelected(
                DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
                DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy")
            );
        };

        // A single pick on or before check-in is moved one day forward, so with check-in on the
        // 10th, picking the 10th gives the 11th. The Calendar passed in is changed in place.
        bottomSheet.onSelectedDate = (date, dateText) -> {
            if (selectedDepartureDate != null && date.compareTo(selectedDepartureDate) <= 0) {
                date.add(Calendar.DATE, 1);
                selectedArrivalDate = date;
                updateDateViews(selectedArrivalDate, false);
            }
            selectedArrivalDate = date;
            updateDateViews(selectedArrivalDate, false);

            // Emits the final date so the subscriber created in onSetup also records it.
            hotelExitDateSignal.onNext(date);
        };

        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }

    public void onDatePickerDismissed() {
        isDatePickerClicked = false;
    }

    @OnClick(R.id.find_hotel_reservation_find_button)
    public void onClickSearch() {
        // Validation runs in order: location, then check-in, then check-out. Only the first
        // missing value raises a warning alert.
        if (clickGuard.tryClick()) {
            return;
        }

        if (selectedToWhereHotelLocation == null) {
            String errorMessage = TextFormatter.translate("find_hotel_empty_arrival_location_error");
            String title = TextFormatter.translate("find_journey_empty_data_error_title");
            showAlert(errorMessage, AlertType.WARNING, ErrorOrigin.CLIENT, title);
            return;
        }

        if (selectedDepartureDate == null) {
            String errorMessage = TextFormatter.translate("find_journey_empty_departure_date_error");
            String title = TextFormatter.translate("find_journey_empty_data_error_title");
            showAlert(errorMessage, AlertType.WARNING, ErrorOrigin.CLIENT, title);
            return;
        }

        if (selectedArrivalDate == null) {
            String errorMessage = TextFormatter.translate("find_hotel_empty_arrival_date_error");
            String title = TextFormatter.translate("find_journey_empty_data_error_title");
            showAlert(errorMessage, AlertType.WARNING, ErrorOrigin.CLIENT, title);
            return;
        }
        // The recent-locations list has the new location first, then earlier terms whose id
        // differs from the selected id, so the chosen one is not listed twice.
        List<SearchTerm> searchTermList = new ArrayList<>();
        searchTermList.add(selectedToWhereHotelLocation);
        // For example, selected id 5 and recent ids [5, 7, 9, 11] give [5, 7, 9, 11], which is
        // then cut to [5, 7, 9].
        if (hotelSearchTerms != null && !hotelSearchTerms.isEmpty()) {
            for (SearchTerm searchTerm : hotelSearchTerms) {
                if (!searchTerm.id.equals(selectedToWhereHotelLocation.id)) {
                    searchTermList.add(searchTerm);
                }
            }
        }

        if (searchTermList.size() > 3) {
            // subList returns a view backed by the built list, and that view is what gets stored
            // and saved.
            searchTermList = searchTermList.subList(0, 3);
        }

        hotelSearchTerms = searchTermList;

        // Saves the recent list to the local location store, reached through the view model's use
        // case and repository chain.
        searchViewModel.lastSearchedHotelLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .localLocationDataStore.localService.localService.saveSearchTerms(hotelSearchTerms);

        session.selectedHotelLocation = selectedToWhereHotelLocation;
        // isHotelDetail is true only when the selected location's type equals 0.
        session.isHotelDetail = session.selectedHotelLocation.type.equals(0);
        // The detail screen reads these session values, so they must be set before startActivity
        // below.
        session.selectedHotelJoinDate = selectedDepartureDate;
        session.selectedHotelExitDate = selectedArrivalDate;
        session.hotelPassengerTypeCriteria = passengerTypeCriteria;

        // These keys are read back in onResume to restore the last search when no deeplink or
        // funnel link is pending.
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_LOCATION, selectedToWhereHotelLocation);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_JOIN_DATE, selectedDepartureDate);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_EXIT_DATE, selectedArrivalDate);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, passengerTypeCriteria);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_CHILD_AGE, session.hotelChildAges);

        // Any leftover spinner items are emptied before the detail screen opens.
        if (session.spinnerItemList != null && !session.spinnerItemList.isEmpty()) {
            session.spinnerItemList.clear();
        }

        startActivity(new Intent(requireContext(), HotelReservationDetailActivity.class));

        // The translated template is filled, in this order, with location name, check-in,
        // check-out and guest summary; it must have four matching placeholders.
        String eventLabel = String.format(
            TextFormatter.translate("search_hotel_event_label"),
            selectedToWhereHotelLocation.name,
            DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
            DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy"),
            formatPassengerSummary(passengerTypeCriteria)
        );

        Bundle params = OutlineHelper.createEventBundle(analyticsInterface, "Hotel Homepage", "searchHotel_search", eventLabel);
        params.putString("action", "searchHotel_search");
        params.putString("label", eventLabel);

        analyticsInterface.trackEventWithBundle("Hotel Homepage", params);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Labels are set on every resume, so a language change made elsewhere shows up on return.
        toWhereLabelTextView.setText(TextFormatter.translate("hotel_to_where"));
        departureDateLabelTextView.setText(TextFormatter.translate("entry_date"));
        arrivalDateLabelTextView.setText(TextFormatter.translate("exit_date"));
        addArrivalDateLabelTextView.setText(TextFormatter.translate("exit_date"));
        passengerAddTextView.setText(TextFormatter.translate("add_hotel_passenger_label"));
        findButton.setText(TextFormatter.translate("find_hotel_reservation"));

        // Guards against a resume where onSetup has not set up the view model.
        if (searchViewModel == null) {
            searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class);
            observeViewModel(searchViewModel);
        }

        // A pending deeplink searches for its term and the observer in onSetup completes the form.
        // Otherwise an empty term is sent and only the response's terms are stored.
        if (session.isDeeplinkForHotel && !TextUtils.isEmpty(session.deeplinkHotelSearchTerm)) {
            searchViewModel.loadHotelSearchTerms(createSearchTermRequest(session.deeplinkHotelSearchTerm));
        } else {
            searchViewModel.loadHotelSearchTerms(createSearchTermRequest(""));
        }

        passengerTypeCriteria = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, PassengerTypeCriteriaModel.class, null);
        // The stored guest criteria are used when present; otherwise a default model is built from
        // fixed values.
        if (passengerTypeCriteria == null) passengerTypeCriteria = new PassengerTypeCriteriaModel(2, 0, 0, 0, 0, 3);

        // A plain deeplink, without a funnel link, discards stored choices: it sets default
        // guests, check-in tomorrow and check-out the day after, and waits for the response to set
        // the location.
        if (session.isDeeplinkForHotel && !session.funnelLinkForHotel) {
            passengerTypeCriteria = new PassengerTypeCriteriaModel(2, 0, 0, 0, 0, 3);

            selectedDepartureDate = DateHelper.toCalendar(DateHelper.dateAfterDays(1));
            selectedArrivalDate = DateHelper.toCalendar(DateHelper.dateAfterDays(2));

            updateDateViews(selectedDepartureDate, true);
            updateDateViews(selectedArrivalDate, false);

            trackDateRangeSelected(
                DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
                DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy")
            );

            session.selectedHotelLocation = null;
            passengersInfoTextView.setText(formatPassengerSummary(passengerTypeCriteria));
        }

        // Normal entry restores the last search from local storage.
        if (!session.funnelLinkForHotel && !session.isDeeplinkForHotel) {
            ArrayList childAges = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_CHILD_AGE, ArrayList.class, new ArrayList());
            session.hotelChildAges.clear();
            for (int i = 0; i < childAges.size(); i++) {
                // Stored child ages come back as Double values and are converted to int before
                // entering the session list.
                session.hotelChildAges.add(((Double) childAges.get(i)).intValue());
            }
            passengersInfoTextView.setText(formatPassengerSummary(passengerTypeCriteria));

            Calendar lastJoinDate = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_JOIN_DATE, Calendar.class, null);
            // A stored check-in is reused only if its day is today or later, compared after
            // truncating both to the day. Only then is the stored check-out restored with it.
            if (lastJoinDate != null && DateHelper.truncateToDay(lastJoinDate.getTime()).compareTo(DateHelper.truncateToDay(Calendar.getInstance().getTime())) >= 0) {
                selectedDepartureDate = lastJoinDate;

                Calendar lastExitDate = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_EXIT_DATE, Calendar.class, null);
                if (lastExitDate != null) {
                    selectedArrivalDate = lastExitDate;
                }
            } else {
                // A missing or past check-in falls back to tomorrow through the day after.
                selectedDepartureDate = DateHelper.toCalendar(DateHelper.dateAfterDays(1));
                selectedArrivalDate = DateHelper.toCalendar(DateHelper.dateAfterDays(2));
            }

            SearchTerm lastLocation = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_LOCATION, SearchTerm.class, null);
            if (lastLocation != null) {
                toWhereTextView.setText(lastLocation.name);
                selectedToWhereHotelLocation = lastLocation;
            } else {
                toWhereTextView.setHint(R.string.find_hotel_reservation_hint_text);
            }

            updateDateViews(selectedDepartureDate, true);
            updateDateViews(selectedArrivalDate, false);

            trackDateRangeSelected(
                DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
                DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy")
            );
            session.selectedHotelLocation = null;
        }

        // Outside a funnel link, the session keeps the current check-out but drops any selected
        // location and hotel, so the detail screen starts fresh.
        if (!session.funnelLinkForHotel) {
            session.selectedHotelExitDate = selectedArrivalDate;
            session.selectedHotelLocation = null;
            session.selectedHotel = null;
        }
    }

    /**
     * Takes the location picker's result map, with the term under "selected_hotel_location". A
     * null map is ignored.
     */
    public void onLocationResult(Map result) {
        if (result == null) return;

        SearchTerm searchTerm = (SearchTerm) result.get("selected_hotel_location");
        toWhereTextView.setText(searchTerm.name);
        selectedToWhereHotelLocation = searchTerm;
        trackLocationSelected(searchTerm.name);
    }

    /**
     * Clears the check-out first, so its widgets show the add-date state, then sets and shows the
     * new check-in.
     */
    public void setDepartureDate(Calendar searchForReturnDate, String departureDate) {
        selectedArrivalDate = null;
        updateDateViews(null, false);

        selectedDepartureDate = searchForReturnDate;
        updateDateViews(searchForReturnDate, true);
    }

    /**
     * Builds a non-suggestion term request for the given text in the app language, with
     * productType fixed at 2.
     */
    public HotelSearchTermRequest createSearchTermRequest(String searchText) {
        HotelSearchTermRequest hotelSearchTermRequest = new HotelSearchTermRequest();
        hotelSearchTermRequest.productType = 2;
        hotelSearchTermRequest.culture = session.selectedAppLanguage;
        hotelSearchTermRequest.isSuggestion = false;
        hotelSearchTermRequest.term = searchText;
        return hotelSearchTermRequest;
    }

    /**
     * Does the same as the picker's range callback: it sets both dates, refreshes both widget
     * groups and logs the range.
     */
    public void onDateRangeSelected(Pair range) {
        selectedDepartureDate = ((Day) range.first).calendar;
        updateDateViews(selectedDepartureDate, true);

        selectedArrivalDate = ((Day) range.second).calendar;
        updateDateViews(selectedArrivalDate, false);

        trackDateRangeSelected(
            DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
            DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy")
        );
    }

    public void trackLocationSelected(String location) {
        Bundle params = OutlineHelper.createEventBundle(analyticsInterface, "Hotel Homepage", "searchHotel_selectLocation", location);
        params.putString("action", "searchHotel_selectLocation");
        params.putString("label", location);

        analyticsInterface.trackEventWithBundle("Hotel Homepage", params);
    }

    public void trackDateRangeSelected(String joinDate, String exitDate) {
        // The label is two dd.MM.yyyy strings joined by a hyphen.
        String eventLabel = joinDate + "-" + exitDate;

        Bundle params = OutlineHelper.createEventBundle(analyticsInterface, "Hotel Homepage", "searchHotel_selectCheckInCheckOutDates", eventLabel);
        params.putString("action", "searchHotel_selectCheckInCheckOutDates");
        params.putString("label", joinDate + "-" + exitDate);

        analyticsInterface.trackEventWithBundle("Hotel Homepage", params);
    }

    /**
     * Takes the guest picker's result map, with the model under "passengerCriteria"; a null map is
     * ignored. It updates the summary, logs it, then restyles the text.
     */
    public void onPassengerCriteriaResult(Map result) {

        if (result == null)
            return;

        passengerTypeCriteria = (PassengerTypeCriteriaModel) result.get("passengerCriteria");
        passengersInfoTextView.setText(formatPassengerSummary(passengerTypeCriteria));

        String passengerInfoText = formatPassengerSummary(passengerTypeCriteria);
        Bundle params = OutlineHelper.createEventBundle(analyticsInterface, "Hotel Homepage", "searchHotel_selectPassenger", passengerInfoText);
        params.putString("action", "searchHotel_selectPassenger");
        params.putString("label", passengerInfoText);

        analyticsInterface.trackEventWithBundle("Hotel Homepage", params);

        Typeface font;
        @DimenRes
        int textSize;
        @ColorRes
        int color;

        int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
        int studentCount = passengerTypeCriteria.getPassengerCount("Student");
        int childCount = passengerTypeCriteria.getPassengerCount("Child");
        int babyCount = passengerTypeCriteria.getPassengerCount("Infant");
        int elderlyCount = passengerTypeCriteria.getPassengerCount("Elderly");

        // Exactly one adult and no other guests gives a semibold, smaller, dark gray label,
        // upper-cased with Turkish rules. Any other mix gives a regular, larger label.
        if (adultCount == 1 && studentCount == 0 && childCount == 0 && babyCount == 0 && elderlyCount == 0) {
            font = ResourcesCompat.getFont(getActivity(), R.font.hind_semi_bold);
            textSize = R.dimen.font_size_13pt;
            color = R.color.text_color_dark_gray;

            String text = passengersInfoTextView.getText().toString().toUpperCase(new Locale("tr", "TR"));
            passengersInfoTextView.setText(text);
        } else {
            font = ResourcesCompat.getFont(getActivity(), R.font.hind_regular);
            textSize = R.dimen.font_size_14pt;
            color = R.color.text_color;
        }

        passengersInfoTextView.setTypeface(font);
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
        passengersInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(textSize));
        passengersInfoTextView.setTextColor(ContextCompat.getColor(getActivity(), color));
    }

    /**
     * Only adult and child counts appear. For 2 adults and 1 child the text builds as "2 <adult>,
     * 1 <child>, " and the trailing ", " is cut off.
     */
    public String formatPassengerSummary(PassengerTypeCriteriaModel passengerTypeCriteria) {
        final String DELIMITER = ", ";
        String passengerSummary = "";

        int adultCount = passengerTypeCriteria.getPassengerCount("Adult");
        int childCount = passengerTypeCriteria.getPassengerCount("Child");

        if (adultCount > 0) {
            passengerSummary = "" + adultCount + " " + TextFormatter.translate("passenger_adult") + DELIMITER;
        }

        if (childCount > 0) {
            passengerSummary = passengerSummary + childCount + " " + TextFormatter.translate("passenger_child") + DELIMITER;
        }

        // For an empty summary, lastIndexOf gives -1 and length minus two gives -2, so "" is
        // returned unchanged.
        if (passengerSummary.lastIndexOf(DELIMITER) == passengerSummary.length() - 2) {
            return passengerSummary.substring(0, passengerSummary.length() - 2);
        }

        return passengerSummary;
    }

    /**
     * A null calendar clears the three texts and shows the empty state. The boolean selects which
     * of the two widget groups is updated.
     */
    public void updateDateViews(Calendar hotelExitDateForChildAges, boolean isDepartureDateSelection) {

        String dayOfMonth;
        if (hotelExitDateForChildAges == null) dayOfMonth = "";
        else dayOfMonth = String.valueOf(DateHelper.getDayOfMonth(hotelExitDateForChildAges.getTime()));

        String weekDayName;
        if (hotelExitDateForChildAges == null) weekDayName = "";
        else weekDayName = DateHelper.getWeekdayName(hotelExitDateForChildAges.getTime());

        String monthDayName;
        if (hotelExitDateForChildAges == null) monthDayName = "";
        else monthDayName = DateHelper.getMonthName(hotelExitDateForChildAges.getTime());

        if (isDepartureDateSelection) {

            // For check-in, the hint shows only while no date is set and the date block shows only
            // when one is set.
            departureDateLayout.setVisibility(hotelExitDateForChildAges == null ? View.GONE : View.VISIBLE);
            departureDateHintTextView.setVisibility(hotelExitDateForChildAges == null ? View.VISIBLE : View.GONE);

            departureDateNumberTextView.setText(dayOfMonth);
            departureDateDayTextView.setText(weekDayName);
            departureDateMonthTextView.setText(monthDayName);
        } else {

            // For check-out, the add-date prompt and the date block swap the same way.
            addArrivalDateLayout.setVisibility(hotelExitDateForChildAges == null ? View.VISIBLE : View.GONE);
            arrivalDateLayout.setVisibility(hotelExitDateForChildAges == null ? View.GONE : View.VISIBLE);

            arrivalDateNumberTextView.setText(dayOfMonth);
            arrivalDateDayTextView.setText(weekDayName);
            arrivalDateMonthTextView.setText(monthDayName);

            // Every check-out update, including a null one, is copied to the session and signalled
            // through setChildDateForHotel.
            session.hotelExitDateForChildAges = hotelExitDateForChildAges;
            session.setChildDateForHotel.accept(true);
        }
    }
}
