/*
 * Shows hotel search results in a scrolling list and reports the search to analytics. The caller
 * must set mainFragment, searchResponse and searchHotel before initContent runs. initContent marks
 * the searched hotel, appends unavailable hotels as disabled entries, moves the searched hotel to
 * the top, fills the adapter and sends a search-results event with location, guest and date
 * attributes. It also pushes the scroll position into the main fragment's shared subject,
 * registers a receiver for the "no_room_broadcast_intent" local broadcast, and opens a detail
 * fragment when an item is clicked. updateHotels swaps in a new list later, and onDestroy
 * unregisters the receiver.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import io.reactivex.subjects.BehaviorSubject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityGeoBasedLocations;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.useinsider.insider.Insider;
import app.inapp.CustomEvent;

import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import app.hotel.adapter.HotelListAdapter;
import app.hotel.ui.listener.NoRoomBroadcastReceiver;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelReservationListFragment extends CytavexFragment {
    @BindView(R.id.hotel_reservation_list_recyclerView) public CytavexRecyclerView recyclerView;
    @BindView(R.id.hotelRecommendationText) public CytavexTextView recommendationText;

    /**
     * Set in initContent; onDestroy uses it to unregister noRoomReceiver.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver noRoomReceiver;
    /**
     * Must be assigned before initContent, which reads its stickyScrollSignal and its
     * bottomSheet.filtered collection.
     */
    public HotelReservationMainFragment mainFragment;
    /**
     * Holds the main fragment's subject, so scroll state published here reaches whatever observes
     * that subject.
     */
    public BehaviorSubject<Boolean> stickyScrollSignal;
    public HotelListAdapter adapter;
    /**
     * Holds the hotel model from the most recent item click.
     */
    public HotelSearchHotelResponseModel selectedItem = null;
    public HotelSearchAvabilityResponseModel searchResponse;
    /**
     * The list the adapter displays; initContent reorders and extends it in place, and
     * updateHotels replaces its contents.
     */
    public List<HotelSearchHotelResponseModel> searchHotel = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_reservation_list;
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void initContent() {
        stickyScrollSignal = mainFragment.stickyScrollSignal;

        // Flags the hotel whose id matches the selected location's externalId, so that entry can
        // be told apart from the others.
        for(HotelSearchHotelResponseModel item : searchHotel){
            item.isSearchHotel = item.id.equals(session.selectedHotelLocation.externalId);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Once scrolling stops, signals whether the list is away from its top
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (view.computeVerticalScrollOffset() > 0) {
                        stickyScrollSignal.onNext(true);
                    } else {
                        stickyScrollSignal.onNext(false);
                    }
                }
            }
        });

        adapter = new HotelListAdapter(requireContext());
        // Kept in the session so the click handler can later pass facilities and themes to the
        // hotel event tracker.
        session.hotelFacilities = searchResponse.hotelFacilities;
        session.hotelThemes = searchResponse.hotelThemes;
        // Merging and reordering happen only when the response lists unavailable hotels; otherwise
        // searchHotel is shown in its given order.
        if(searchResponse.unavailableSearchHotel != null && !searchResponse.unavailableSearchHotel.isEmpty()){
            for(HotelSearchHotelResponseModel unavailableHotel : searchResponse.unavailableSearchHotel){
                unavailableHotel.isDisableHotel = true;
                unavailableHotel.isSearchHotel = unavailableHotel.id.equals(session.selectedHotelLocation.externalId);
            }
            // Clears the disabled flag on the available hotels so that only the appended
            // unavailable ones show as disabled.
            for(HotelSearchHotelResponseModel hotel : searchHotel){
                    hotel.isDisableHotel = false;
            }
            // Unavailable hotels are appended only while the bottom sheet's filtered collection is
            // empty.
            if(mainFragment.bottomSheet.filtered.isEmpty()) {
                searchHotel.addAll(searchResponse.unavailableSearchHotel);
            }
            // Puts the searched hotel at the first position
            for(int i=0; i<searchHotel.size() ; i++){
                if(searchHotel.get(i).id.equals(session.selectedHotelLocation.externalId)){
                    searchHotel.add(0, searchHotel.remove(i));
                }
            }
        }
        // The adapter receives the same list object, so later in-place changes to searchHotel show
        // up after a notify.
        adapter.items = searchHotel;
        adapter.notifyDataSetChanged();
        // Counts only the available hotels from the response, not the merged list; this count
        // becomes the product count and fills the recommendation text.
        int totalItemCount = searchResponse.searchHotel.size();

        // The first available hotel supplies the location hierarchy for the event; data stays null
        // when there are none.
        HotelSearchHotelResponseModel data = null;
        if (searchResponse.searchHotel != null && searchResponse.searchHotel.size() > 0) {
            data = searchResponse.searchHotel.get(0);
        }

        boolean isUserLogin = session.isLogin;
        String userId = "";
        if (isUserLogin) {
            userId = String.valueOf(session.user.id);
        }

        PassengerTypeCriteriaModel passengerCriteria = session.hotelPassengerTypeCriteria;
        Date checkinDate = session.selectedHotelJoinDate.getTime();
        Date checkoutDate = session.selectedHotelExitDate.getTime();
        // Stay length in days between check-in and check-out, as computed by DateHelper.
        int stayInterval = DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime());

        // The event name is the analytics type's name in lower case with hyphens removed.
        String eventName = AnalyticsEventType.HOTEL_SEARCH_RESULTS.eventName.toLowerCase().replace("-", "");
        CustomEvent customEvent = Insider.Instance.tagEvent(eventName);

        customEvent.addString("pagetype_2", AnalyticsEventType.HOTEL_PAGE_TYPE_SEARCH.eventName);

        if (isUserLogin) {
            customEvent.addString("usertype_2", "subscriber");
            customEvent.addString("user_id_2", userId);
        } else {
            customEvent.addString("usertype_2", "visitor");
        }

        customEvent.addString("devicetype_2", "mobile");


        // Each location level is looked up separately, and a level that isn't found is skipped, so
        // the event carries only the levels present.
        if (data != null && data.geoBasedLocations != null) {
            HotelSearchAvabilityGeoBasedLocations country = InsiderEventTracker.findLocationByLevel(data.geoBasedLocations, ((InsiderEventTracker.LocationLevel.country.value)));
            if (country != null) {
                customEvent.addString("country_name_2", country.name);
                customEvent.addInt("country_id_2", country.id);
            }
            HotelSearchAvabilityGeoBasedLocations region = InsiderEventTracker.findLocationByLevel(data.geoBasedLocations, ((InsiderEventTracker.LocationLevel.region.value)));
            if (region != null) {
                customEvent.addString("region_name_2", region.name);
                customEvent.addInt("region_id_2", region.id);
            }
            HotelSearchAvabilityGeoBasedLocations city = InsiderEventTracker.findLocationByLevel(data.geoBasedLocations, ((InsiderEventTracker.LocationLevel.city.value)));
            if (city != null) {
                customEvent.addString("city_name_2", city.name);
                customEvent.addInt("city_id_2", city.id);
            }
            HotelSearchAvabilityGeoBasedLocations location = InsiderEventTracker.findLocationByLevel(data.geoBasedLocations, ((InsiderEventTracker.LocationLevel.location.value)));
            if (location != null) {
                customEvent.addString("location_name_2", location.name);
                customEvent.addInt("location_id_2", location.id);
            }
        }


        // Adult and child counts come from the session's passenger criteria, while the room count
        // is always sent as 1.
        customEvent.addInt("number_of_adults_2", passengerCriteria.getPassengerCount("Adult"));
        customEvent.addInt("number_of_children_2", passengerCriteria.getPassengerCount("Child"));
        customEvent.addInt("number_of_room_2", 1);
        customEvent.addString("date_in_2", DateHelper.formatDate(checkinDate, "dd.MM.yyyy"));
        customEvent.addString("date_out_2", DateHelper.formatDate(checkoutDate, "dd.MM.yyyy"));
        customEvent.addInt("", stayInterval);
        // Number of days from now until check-in.
        customEvent.addInt("hotel_recencydaycount_2", DateHelper.daysBetween(new Date(), checkinDate));
        customEvent.addInt("product_count_2", totalItemCount);

        // Sent only after every attribute has been added.
        customEvent.send();


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Registered each time initContent runs; onDestroy removes it using the stored
        // broadcastManager.
        broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        IntentFilter filter = new IntentFilter("no_room_broadcast_intent");
        noRoomReceiver = new NoRoomBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(noRoomReceiver, filter);



        // The lambda parameter is the clicked hotel model; it is handed to the detail fragment and
        // remembered as selectedItem.
        adapter.onListItemClickListener = position -> {
            CytavexActivity activity = ((CytavexActivity) requireActivity());
            HotelDetailFragment hotelDetailFragment = new HotelDetailFragment();
            hotelDetailFragment.searchHotel = position;
            activity.addFragment(R.id.hotel_reservation_container, hotelDetailFragment, true);
            selectedItem = position;

            // Reports the selection with the same session data as the search event, plus currency,
            // themes and voucher.
            InsiderEventTracker.trackHotelEvent(position
                    , AnalyticsEventType.HOTEL_SELECTHOTEL
                    , AnalyticsEventType.HOTEL_PAGE_TYPE_SELECT_HOTEL.eventName
                    , session.isLogin, (session.isLogin ? String.valueOf(session.user.id) : ""), session.hotelPassengerTypeCriteria
                    , session.hotelFacilities, session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime(), DateHelper.daysBetween(session.selectedHotelJoinDate.getTime(), session.selectedHotelExitDate.getTime())
                    , session.currencyReferenceCode, session.hotelThemes, session.voucherResponse, null);
        };


        // For recommendation results, the translated template is formatted with totalItemCount and
        // shown above the list.
        if (searchResponse.isRecommendation) {
            recommendationText.setVisibility(View.VISIBLE);
            recommendationText.setText(String.format(TextFormatter.translate("hotel_recommendation_search_text"), totalItemCount));
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initContent registered the receiver.
        if (noRoomReceiver != null) {
            broadcastManager.unregisterReceiver(noRoomReceiver);
        }
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateHotels(List<HotelSearchHotelResponseModel> filtered) {
        searchHotel.clear();
        searchHotel.addAll(filtered);
        adapter.items = filtered;
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

}
