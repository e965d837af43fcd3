/*
 * Runs the hotel search results screen. It takes the availability response and builds a map
 * fragment holding both available and unavailable hotels and a list fragment holding the current
 * results. It keeps the header (location, dates, travellers, hotel count, filter count and sort
 * spinner) in step with them. The session's hotelTempSearches is the shared working list: onResume
 * refills it from the response, applyFilter replaces it with the filter sheet's output, and
 * updateSearchSummary counts it. Booleans pushed into a BehaviorSubject switch between the full
 * header and a compact sticky banner, and a countdown reveals the support chat button and then
 * mirrors the unread message count.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.annotation.SuppressLint;
import app.shared.helper.outline.OutlineHelper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import app.config.AppConstants;
import app.clicks.ClickBlocker;
import app.storage.StorageKeys;
import com.cytavex.androidside.domain.entity.hotel.GeoLocation;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import app.hotel.adapter.HotelSpinnerAdapter;
import app.hotel.ui.model.SortOption;
import com.cytavex.androidside.presentation.widget.DraggableFloatingActionButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.util.ChatLauncher;
import app.util.DateHelper;
import app.util.TextFormatter;
import app.analytics.AnalyticsTracker;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class HotelReservationMainFragment extends CytavexFragment {

    @BindView(R.id.find_text_container)
    public CytavexTextView hotelCountText;

    @BindView(R.id.hotel_reservation_toolbar)
    public LinearLayout hotelReservationToolbar;

    @BindView(R.id.quick_filter_other_filters_layout)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout quickFilterLayout;

    @BindView(R.id.quick_filter_order_map_textView)
    @SuppressLint("NonConstantResourceId")
    public CytavexTextView mapText;

    @BindView(R.id.quick_filter_order_map_imageView)
    @SuppressLint("NonConstantResourceId")
    public CytavexImageView mapImage;

    @BindView(R.id.quick_filter_order_main_layout)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout orderMainLayout;

    @BindView(R.id.quick_filter_order_main_textView)
    public CytavexTextView orderMainTextView;

    @BindView(R.id.quick_filter_order_spinner)
    public Spinner orderSpinner;

    @BindView(R.id.quick_filter_other_filters_name_textView)
    public CytavexTextView filtreCountText;

    @BindView(R.id.location_name_text)
    public CytavexTextView locationNameText;

    @BindView(R.id.filter_container)
    public LinearLayout filterContainer;

    @BindView(R.id.reservation_date_text)
    public CytavexTextView reservationDateText;

    @BindView(R.id.travellers_count_text)
    public CytavexTextView travellersCountText;

    @BindView(R.id.txt_reservation_info_sticky)
    public CytavexTextView txtReservationInfoText;

    @BindView(R.id.connect_to_support_fab)
    public DraggableFloatingActionButton connectToSupportButton;

    @BindView(R.id.message_counter)
    public CytavexTextView messageCounter;

    @BindView(R.id.top_sticky_banner_container)
    public CoordinatorLayout topStickyBannerContainer;

    /**
     * Rebuilt on every setupSortSpinner call over the session's option list, so the options
     * survive this fragment being recreated.
     */
    public HotelSpinnerAdapter sortAdapter;

    /**
     * Both child fragments are created in initContent; applyFilter and onResume dereference them,
     * so they must not run before initContent.
     */
    public HotelReservationListMapFragment mapFragment;
    public HotelReservationListFragment listFragment;

    /**
     * Set only by updateSearchSummary, from hotelTempSearches when it has entries and otherwise
     * from the response's available plus unavailable lists.
     */
    public int hotelCount;
    /**
     * Created with the fragment; onSetup hands it the search response, and applyFilter reads its
     * filtered list and totalCount after the user confirms a filter.
     */
    public HotelFilterBottomSheet bottomSheet = new HotelFilterBottomSheet();
    /**
     * Must be assigned before initContent and onResume run. initContent dereferences it without a
     * null check, while onResume treats null or an empty result list as a failed search.
     */
    public HotelSearchAvabilityResponseModel availabilityResponse;
    public boolean filterApplied;
    /**
     * Holds the filtered hotel count as text; it stays "0" until applyFilter first runs.
     */
    public String selectedHotelCountText = "0";

    public ClickBlocker helper = new ClickBlocker();
    public boolean isMapViewOpen;
    /**
     * Replaced on every updateSearchSummary call with criteria rebuilt from the session's
     * passenger counts.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria;

    /**
     * A BehaviorSubject replays its latest value to new subscribers; here it is created and
     * subscribed once in initContent, and every true or false pushed into it toggles the sticky
     * banner.
     */
    public BehaviorSubject<Boolean> stickyScrollSignal;

    /**
     * Kept so onDestroyView can cancel it, stopping onFinish from touching views that no longer
     * exist.
     */
    private CountDownTimer supportTimer;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_reservation_main;
    }

    /**
     * Opens the edit-search dialog over this screen and logs the edit event. The cast requires the
     * host to be a HotelReservationDetailActivity, otherwise it throws ClassCastException.
     */
    @OnClick(R.id.edit_reservation)
    public void editReservation() {

        HotelEditReservationDialogFragment dialogFragment = new HotelEditReservationDialogFragment();
        dialogFragment.isTopScreen = true;
        // Not cancelable, so the dialog can only close through its own buttons, not through back
        // or an outside tap.
        dialogFragment.setCancelable(false);
        dialogFragment.detailActivity = (HotelReservationDetailActivity) requireActivity();
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        {
            Bundle bundle = OutlineHelper.createEventBundle(analyticsInterface, "Hotel Listing", "searchHotel_editSearch", "HotelListPage");
            bundle.putString("action", "searchHotel_editSearch");
            bundle.putString("label", "HotelListPage");
            analyticsInterface.trackEventWithBundle("Hotel Listing", bundle);
        }
    }

    /**
     * Merges unavailable hotels into the session response's searchHotel list and gives that
     * response to the filter sheet, so filtering works over both groups.
     */
    @Override
    public void onSetup() {
        HotelSearchAvabilityResponseModel searchAvabilityResponse = session.searchAvabilityResponse;
        List<HotelSearchHotelResponseModel> unavailableSearchHotel = searchAvabilityResponse.unavailableSearchHotel;
        // Guards against a null or empty unavailable list; each call appends again, so a second
        // call would add the same hotels twice.
        if (unavailableSearchHotel != null && !unavailableSearchHotel.isEmpty()) {
            searchAvabilityResponse.searchHotel.addAll(searchAvabilityResponse.unavailableSearchHotel);
        }
        bottomSheet.searchResponse = searchAvabilityResponse;
    }

    @Override
    public void initContent() {
        orderMainTextView.setText(TextFormatter.translate("quick_filter_order"));
        filtreCountText.setText(TextFormatter.translate("quick_filter_order_other_filter"));

        mapText.setText(TextFormatter.translate("map_label"));
        messageCounter.setText(TextFormatter.translate("flight_payment_message_counter_text"));

        // Created here rather than at field level, so values can only be pushed after initContent
        // has run.
        stickyScrollSignal = BehaviorSubject.create();
        // observeOn moves each emission to the main thread, so values may be pushed from any
        // thread while the views below are still changed safely. The subscription goes into
        // disposables so it ends with the fragment.
        Disposable disposable = stickyScrollSignal.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSticky -> {
                    // False restores the full toolbar, filters and count, and hides the banner;
                    // true does the reverse and fills the banner text.
                    if (!isSticky) {

                        topStickyBannerContainer.setVisibility(View.GONE);
                        hotelReservationToolbar.setVisibility(View.VISIBLE);
                        filterContainer.setVisibility(View.VISIBLE);
                        hotelCountText.setVisibility(View.VISIBLE);

                    } else {

                        topStickyBannerContainer.setVisibility(View.VISIBLE);
                        hotelReservationToolbar.setVisibility(View.GONE);
                        filterContainer.setVisibility(View.GONE);
                        hotelCountText.setVisibility(View.GONE);

                        // Both dates use the session's join and exit dates, which must be non-null
                        // here, formatted as day, month name and weekday.
                        String startDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "dd MMMM EEEE");
                        String endDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "dd MMMM EEEE");
                        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
                        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");

                        String dateInfo = TextFormatter.translate("reservation_date_title_text_short_style");
                        // The translated template takes three %s values: start date, end date and
                        // the duration text from DateHelper.formatDuration.
                        dateInfo = String.format(dateInfo, startDate, endDate, DateHelper.formatDuration(session.selectedHotelJoinDate, session.selectedHotelExitDate));

                        Spanned dateInfoSpan = Html.fromHtml(dateInfo);
                        reservationDateText.setText(dateInfoSpan);

                        // Picks a template with a child count when there are children and an
                        // adult-only one otherwise. For 2 adults and 1 child, the child template
                        // is filled with the date text, 2 and 1.
                        if (childCount != 0) {

                            String countInfo = TextFormatter.translate("travellers_count_title");
                            countInfo = String.format(countInfo, String.valueOf(adultCount), String.valueOf(childCount));
                            Html.fromHtml(countInfo);

                            countInfo = TextFormatter.translate("travellers_count_title_child_short_style");
                            // Passing the Spanned to String.format turns it into its plain
                            // toString text, so the HTML styling on the date does not reach the
                            // banner line.
                            countInfo = String.format(countInfo, dateInfoSpan, adultCount, childCount);
                            txtReservationInfoText.setText(countInfo);

                        } else {

                            String countInfo = TextFormatter.translate("number_of_adult_title");
                            countInfo = String.format(countInfo, String.valueOf(adultCount));
                            Html.fromHtml(countInfo);

                            countInfo = TextFormatter.translate("travellers_count_title_adult_short_style");
                            countInfo = String.format(countInfo, dateInfoSpan, adultCount);
                            txtReservationInfoText.setText(countInfo);
                        }
                    }
                });

        // The subject subscription lives in the fragment's disposables so it is released with the
        // fragment rather than outliving its views.
        disposables.add(disposable);

        // A non-empty hotelTempSearches means the user has an earlier working list, for example a
        // filtered one. It replaces the response's available list so both child fragments start
        // from it.
        if (!session.hotelTempSearches.isEmpty()) {
            availabilityResponse.searchHotel.clear();
            availabilityResponse.searchHotel.addAll(session.hotelTempSearches);
        }

        // The map shows unavailable hotels as well, the list only the available ones
        HotelReservationListMapFragment mapInstance = new HotelReservationListMapFragment();
        // Takes the available hotels first, then appends the unavailable ones when that list is
        // non-null and non-empty.
        mapInstance.searchHotel.addAll(availabilityResponse.searchHotel);
        if (availabilityResponse.unavailableSearchHotel != null && !availabilityResponse.unavailableSearchHotel.isEmpty()) {
            mapInstance.searchHotel.addAll(availabilityResponse.unavailableSearchHotel);
        }
        mapFragment = mapInstance;

        HotelReservationListFragment listInstance = new HotelReservationListFragment();
        listInstance.searchResponse = availabilityResponse;
        // The list fragment's own copy is cleared before filling, so it holds exactly the current
        // available list, even if its list had entries when it was created.
        listInstance.searchHotel.clear();
        listInstance.searchHotel.addAll(availabilityResponse.searchHotel);
        listFragment = listInstance;
        // Gives the list fragment a back reference to this fragment.
        listFragment.mainFragment = this;

        String originName = "";
        String originLocation = "";
        String originRegion = "";
        String originTownship = "";
        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        // Clamps a negative child count to 0 so the analytics event never reports below zero; the
        // adult count is sent as returned.
        int childCount = Math.max(session.hotelPassengerTypeCriteria.getPassengerCount("Child"), 0);

        if (session.selectedHotelLocation != null && session.selectedHotelLocation.geoLocation != null) {
            // Each Optional keeps the first geo entry whose level equals 2, 3 or 4. A level
            // missing from the location leaves the matching field as an empty string.
            Optional<GeoLocation> countryLocation = Stream.of(session.selectedHotelLocation.geoLocation).filter(model -> model.level.equals(2)).findFirst();
            Optional<GeoLocation> regionLocation = Stream.of(session.selectedHotelLocation.geoLocation).filter(model -> model.level.equals(3)).findFirst();
            Optional<GeoLocation> state = Stream.of(session.selectedHotelLocation.geoLocation).filter(model -> model.level.equals(4)).findFirst();

            // Level 2 fills both the country and destination_location values, so those two
            // analytics fields always match.
            originName = countryLocation.isPresent() ? countryLocation.get().name : "";                //country
            originLocation = countryLocation.isPresent() ? countryLocation.get().name : "";            //destination_location
            originRegion = regionLocation.isPresent() ? regionLocation.get().name : "";            //region_name

            if (state.isPresent()) originTownship = state.get().name;                    //destination
        }

        // yyyyMMdd gives compact dates such as 20240315 for the date_in and date_out analytics
        // fields.
        String dateIn = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "yyyyMMdd");
        String dateOut = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "yyyyMMdd");
        String adultCountStr = String.valueOf(adultCount);
        String childCountStr = String.valueOf(childCount);
        // Day count of the stay from DateHelper.absoluteDaysBetween; being absolute, it is not
        // negative even if the dates are swapped.
        String dayCount = String.valueOf(DateHelper.absoluteDaysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime()));

        {
            Bundle bundle = new Bundle();
            bundle.putString("destination", originTownship);
            bundle.putString("country", originName);
            bundle.putString("date_in", dateIn);
            bundle.putString("date_out", dateOut);
            bundle.putString("destination_location", originLocation);
            bundle.putString("region_name", originRegion);
            bundle.putString("child_count", childCountStr);
            bundle.putString("adult_count", adultCountStr);
            bundle.putString("day_count", dayCount);
            // The search event always reports one room.
            bundle.putString("number_of_room", "1");
            analyticsInterface.trackEventWithBundle("search_otel", bundle);
        }

        // Integer.valueOf throws NumberFormatException if the stored parameter is missing or not a
        // number, which would stop initContent here.
        Integer supportSeconds = Integer.valueOf(session.getParameters(AppConstants.ZOPIM).parameters.get(AppConstants.ZOPIM_BUTTON_HOTEL_SEARCH_LIST_INT));
        // Total time is the parameter in seconds times 1000. For 30, the timer runs 30,000 ms,
        // ticking each second with an empty onTick, and onFinish then shows the button.
        supportTimer = new CountDownTimer(supportSeconds * 1000, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                connectToSupportButton.setVisibility(View.VISIBLE);
                // Subscribes to the message count only after the delay, and adds it to disposables
                // so it ends with the fragment.
                disposables.add(session.listenMessagesCount().subscribe(messageCount -> {
                    try {
                        // Emissions may arrive off the main thread, so view changes are posted to
                        // the UI thread. A count of null or 0 hides the counter; 3 shows it with
                        // the text "3".
                        requireActivity().runOnUiThread(() -> {
                            if (messageCount != null && messageCount > 0) {
                                messageCounter.setVisibility(View.VISIBLE);
                                messageCounter.setText(messageCount.toString());
                            } else {
                                messageCounter.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception ex) {
                        // requireActivity throws IllegalStateException when the fragment is
                        // detached; it is caught and logged so a late emission does not crash the
                        // app.
                        Log.e("onFinish: ", ex.toString());
                    }
                }));
            }
        }.start();

        // The host activity must be an CytavexActivity for this cast.
        connectToSupportButton.setOnClickListener(v -> ChatLauncher.launch((CytavexActivity) getActivity(), null, null, null, null, "android-otelListelemeWebView"));

    }

    /**
     * Applies the filter sheet's result. It returns early if the sheet has no dialog, and
     * otherwise hides it and pushes the filtered hotels to the list, the map, the session list and
     * the count header.
     */
    public void applyFilter() {
        if (bottomSheet.getDialog() == null) return;
        bottomSheet.getDialog().hide();

        // Shows totalCount from the sheet in the filter button label through a translated format
        // template.
        filtreCountText.setText(String.format(TextFormatter.translate("filter_hotel_filter_button_label"), bottomSheet.totalCount));

        listFragment.updateHotels(bottomSheet.filtered);

        // The map fragment now shares the sheet's filtered list object. Its markers are rebuilt
        // only once mMap exists; before that, the assigned list is what it will use when the map
        // is ready.
        mapFragment.searchHotel = bottomSheet.filtered;
        if (mapFragment.mMap != null) {
            mapFragment.mMap.clear();
            mapFragment.setUpClusterer();
            mapFragment.addCityCenterMarkers();
        }

        // hotelTempSearches becomes the filtered list, so later updateSearchSummary calls and a
        // recreated screen count and show only the filtered hotels.
        session.hotelTempSearches.clear();
        session.hotelTempSearches.addAll(bottomSheet.filtered);
        // For 12 filtered hotels, selectedHotelCountText becomes "12" and the header shows the
        // find_count_hotel template filled with it.
        selectedHotelCountText = String.valueOf(session.hotelTempSearches.size());
        String countText = String.format(TextFormatter.translate("find_count_hotel"), selectedHotelCountText);
        Spanned countSpanned = Html.fromHtml(countText);
        hotelCountText.setText(countSpanned);

        // Reattaches the spinner adapter while keeping the user's current sort choice.
        setupSortSpinner(orderSpinner);
    }

    /**
     * Takes every unavailable hotel out of the session working list and appends them to the
     * response's available list, only when the unavailable list is non-null and non-empty.
     */
    public void removeUnavailableHotels() {
        if (availabilityResponse.unavailableSearchHotel != null && !availabilityResponse.unavailableSearchHotel.isEmpty()) {
            session.hotelTempSearches.removeAll(availabilityResponse.unavailableSearchHotel);
            // removeAll uses equals on the hotel models, so only entries equal to an unavailable
            // hotel are removed.
            availabilityResponse.searchHotel.addAll(availabilityResponse.unavailableSearchHotel);
        }
    }

    /**
     * Refreshes the header: location name, filter count, dates with the night count, traveller
     * summary and hotel count. It then sends the listing analytics event and an Adjust event.
     */
    public void updateSearchSummary() {
        // Leaves the previous location text unchanged when there is no selected location or its
        // name is empty.
        if (session.selectedHotelLocation != null && !TextUtils.isEmpty(session.selectedHotelLocation.name)) {
            locationNameText.setText(session.selectedHotelLocation.name);
        }
        filtreCountText.setText(String.format(TextFormatter.translate("filter_hotel_filter_button_label"), bottomSheet.totalCount));

        String startDate = DateHelper.formatDate(session.selectedHotelJoinDate.getTime(), "dd MMMM EEEE");
        String endDate = DateHelper.formatDate(session.selectedHotelExitDate.getTime(), "dd MMMM EEEE");

        // Split the stay into days, hours, minutes and seconds; only the days are shown
        long difference = session.selectedHotelExitDate.getTime().getTime() - session.selectedHotelJoinDate.getTime().getTime();
        // Rounded to the nearest whole day, so a clock change inside the stay does not lose a
        // night: 183,600,000 ms (2 days 3 hours) gives 2, and 47 hours gives 2. The hour, minute
        // and second parts are computed but never shown.
        long days = Math.round(difference / 86400000d);
        long dayRemainder = difference % 86400000L;
        long hours = dayRemainder / 3600000L;
        long hourRemainder = dayRemainder % 3600000L;
        long minutes = hourRemainder / 60000L;
        long seconds = hourRemainder % 60000L / 1000L;
        String daysDate = String.valueOf(days);

        String dateInfo = String.format(TextFormatter.translate("edit_date_hotel"), startDate, endDate, daysDate);
        Spanned dateInfoSpan = Html.fromHtml(dateInfo);
        reservationDateText.setText(dateInfoSpan);

        int adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        int childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
        int studentCount = session.hotelPassengerTypeCriteria.getPassengerCount("Student");
        int infantCount = session.hotelPassengerTypeCriteria.getPassengerCount("Infant");
        int elderlyCount = session.hotelPassengerTypeCriteria.getPassengerCount("Elderly");

        // Creates new criteria from the session's five passenger counts and stores them in
        // passengerTypeCriteria in the same statement; the last constructor argument is the
        // literal 3.
        PassengerTypeCriteriaModel criteria = passengerTypeCriteria = new PassengerTypeCriteriaModel(adultCount, childCount, studentCount, infantCount, elderlyCount, 3);

        // Reads the last stored hotel criteria, passing the new criteria as the fallback value for
        // getObject.
        PassengerTypeCriteriaModel lastCriteria = localStorage.getObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, PassengerTypeCriteriaModel.class, criteria);
        // The check compares object identity, not contents. Either branch builds the traveller
        // line with the same summary helper, only from a different criteria object.
        if (lastCriteria != passengerTypeCriteria) {
            travellersCountText.setText(HotelEditReservationDialogFragment.buildPassengerSummary(lastCriteria));
        } else {
            travellersCountText.setText(HotelEditReservationDialogFragment.buildPassengerSummary(passengerTypeCriteria));
        }

        // Picks the count source. With an empty working list, 10 available and 3 unavailable
        // hotels give 13; with no unavailable list, 10 gives 10.
        if (!session.hotelTempSearches.isEmpty()) {
            hotelCount = session.hotelTempSearches.size();
        } else if (availabilityResponse.unavailableSearchHotel != null && !availabilityResponse.unavailableSearchHotel.isEmpty()) {
            hotelCount = availabilityResponse.searchHotel.size() + availabilityResponse.unavailableSearchHotel.size();
        } else {
            hotelCount = availabilityResponse.searchHotel.size();
        }

        String countText = String.valueOf(hotelCount);
        Spanned countSpanned = Html.fromHtml(String.format(TextFormatter.translate("find_count_hotel"), countText));
        hotelCountText.setText(countSpanned);
        {
            // The hotel count text is the event label, so the listing event records how many
            // hotels were shown.
            Bundle bundle = OutlineHelper.createEventBundle(analyticsInterface, "Funnel", "listHotels", countText);

            bundle.putString("action", "listHotels");
            bundle.putString("label", countText);
            analyticsInterface.trackEventWithBundle("Funnel", bundle);
        }
        {
            AdjustEvent sendEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
            Adjust.trackEvent(sendEvent);
        }
    }

    /**
     * On each resume, a non-empty result list resets the working list and shows the list fragment;
     * otherwise a non-cancelable error dialog appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        // For 8 available and 2 unavailable hotels, hotelTempSearches ends with 10 entries, so
        // updateSearchSummary's first branch reports 10.
        if (availabilityResponse != null && availabilityResponse.searchHotel != null && !availabilityResponse.searchHotel.isEmpty()) {
            session.hotelTempSearches.clear();
            session.hotelTempSearches.addAll(availabilityResponse.searchHotel);
            if (availabilityResponse.unavailableSearchHotel != null && !availabilityResponse.unavailableSearchHotel.isEmpty()) {
                session.hotelTempSearches.addAll(availabilityResponse.unavailableSearchHotel);
            }
            // An open filter sheet is hidden so the screen returns to the plain list after the
            // host activity swaps the list fragment in.
            if (bottomSheet.getDialog() != null && bottomSheet.getDialog().isShowing())
                bottomSheet.getDialog().hide();

            ((HotelReservationDetailActivity) requireActivity()).replaceFragment(R.id.hotel_list_container, listFragment, false);
            // The summary runs after the working list is refilled, because it counts
            // hotelTempSearches.
            updateSearchSummary();
            setupSortSpinner(orderSpinner);

        } else {

            // Not cancelable, so the user can only dismiss it with its close button.
            SearchAvabilityErrorDialog errorDialog = new SearchAvabilityErrorDialog();
            errorDialog.setCancelable(false);
            String messageContent = TextFormatter.translate("search_avability_error_message");
            String buttonText = TextFormatter.translate("close");

            errorDialog.errorMessage = messageContent;
            errorDialog.closeButtonText = buttonText;
            errorDialog.show(requireActivity().getSupportFragmentManager(), errorDialog.getTag());
        }
    }

    /**
     * Stops the support countdown before the views go away, so onFinish cannot touch
     * connectToSupportButton after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (supportTimer != null) supportTimer.cancel();
        super.onDestroyView();
    }


    /**
     * Builds or rebuilds the sort spinner. On first use it fills the session with seven options,
     * with the first marked selected; later calls keep the user's current choice.
     */
    public void setupSortSpinner(Spinner spinner) {

        int selectedIndex = 0;

        // The option list lives in the session, so it is filled once and reused on later calls and
        // after the fragment is recreated.
        if (session.spinnerItemList.isEmpty()) {

            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("recommended_title"), true));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("increased_price"), false));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("decreased_price"), false));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("traveller_score"), false));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("star_rating"), false));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("hotel_name_a_z"), false));
            this.session.spinnerItemList.add(new SortOption(TextFormatter.translate("hotel_name_z_a"), false));

        } else {

            // Remembers the current position and resets to 0 before the adapter is swapped. For a
            // user on index 2, selectedIndex is 2, the new adapter is set, and 2 is selected
            // again.
            selectedIndex = spinner.getSelectedItemPosition();
            spinner.setSelection(0);
        }

        // getContext is null once the fragment is detached, so this must run while it is attached.
        sortAdapter = new HotelSpinnerAdapter(getContext(), this.session.spinnerItemList);
        spinner.setAdapter(sortAdapter);
        // On the first call selectedIndex is 0, the option marked selected in the list.
        spinner.setSelection(selectedIndex);
    }
}
