package com.cytavex.androidside.presentation.screen.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListFragment;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.StandInServer;

/**
 * The hotel jobs from the search tab's hotel page: search, the result list, the hotel detail and
 * its rooms, checkout and payment, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

    private StandInServer server;
    private MainActivity main;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the search tab's hotel page and waits for its search terms from the server. */
    private FindHotelReservationFragment hotelPage() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        ValraFenFragment search = (ValraFenFragment) main.fragmentAdapter.getItem(0);
        for (int i = 0; i < search.pagerAdapter.items.size(); i++) {
            Fragment item = (Fragment) search.pagerAdapter.items.get(i);
            if (item instanceof FindHotelReservationFragment) {
                search.journeyTypeViewPager.setCurrentItem(i);
                FindHotelReservationFragment page = (FindHotelReservationFragment) item;
                HomeFlow.waitUntil(() -> page.getView() != null && page.session.searchHotelTerms != null);
                return page;
            }
        }
        throw new AssertionError("no hotel page");
    }

    private SearchTerm term(FindHotelReservationFragment page, String name) {
        for (SearchTerm term : page.session.searchHotelTerms) {
            if (term.name.equals(name)) {
                return term;
            }
        }
        throw new AssertionError("no term " + name);
    }

    /** Searches the place from the hotel page with its default dates and guests, and opens the results. */
    private HotelReservationDetailActivity search(String place) throws Exception {
        FindHotelReservationFragment page = hotelPage();
        page.onLocationResult(Collections.singletonMap("selected_hotel_location", term(page, place)));
        page.findButton.performClick();
        Intent results = shadowOf(main).getNextStartedActivity();
        assertNotNull(results);
        HotelReservationDetailActivity list = Robolectric.buildActivity(HotelReservationDetailActivity.class, results).setup().get();
        HomeFlow.waitUntil(() -> list.searchResponse != null);
        return list;
    }

    @Test
    public void searchingACityListsItsHotelsWithRoomsCheapestFirst() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = HomeFlow.waitFor(() -> list.mainFragment == null ? null : list.mainFragment.listFragment);
        HomeFlow.waitUntil(() -> hotels.adapter != null);

        assertEquals(2, hotels.adapter.items.size());
        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(0).name);
        assertEquals("Lara Sahil Otel", hotels.searchHotel.get(1).name);
    }

    @Test
    public void sortingByHighestPriceListsTheDearestHotelFirst() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelReservationListFragment hotels = HomeFlow.waitFor(() -> list.mainFragment == null ? null : list.mainFragment.listFragment);
        HomeFlow.waitUntil(() -> hotels.adapter != null);

        list.mainFragment.orderMainLayout.performClick();
        list.mainFragment.orderSpinner.setSelection(2);
        HomeFlow.waitUntil(() -> "Lara Sahil Otel".equals(hotels.searchHotel.get(0).name));

        assertEquals("Kaleiçi Butik Otel", hotels.searchHotel.get(1).name);
    }

    /** Opens the detail of the listed hotel of the given name, waiting for its room offers. */
    private HotelDetailFragment detail(HotelReservationDetailActivity list, String name) {
        HotelReservationListFragment hotels = HomeFlow.waitFor(() -> list.mainFragment == null ? null : list.mainFragment.listFragment);
        HomeFlow.waitUntil(() -> hotels.adapter != null);
        for (Object hotel : hotels.adapter.items) {
            if (((com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel) hotel).name.equals(name)) {
                hotels.adapter.onListItemClickListener.onHotelClick((com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel) hotel);
            }
        }
        HotelDetailFragment detail = HomeFlow.waitFor(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HotelDetailFragment) {
                    return (HotelDetailFragment) fragment;
                }
            }
            return null;
        });
        HomeFlow.waitUntil(() -> detail.roomPriceAdapter != null && detail.recyclerViewRoomPriceChoice.getChildCount() > 0);
        return detail;
    }

    /** Picks the first (cheapest) room of the hotel's detail and returns the checkout intent it starts. */
    private Intent pickFirstRoom(HotelReservationDetailActivity list, HotelDetailFragment detail) {
        RoomSelectionViewHolder room = (RoomSelectionViewHolder) detail.recyclerViewRoomPriceChoice
                .getChildViewHolder(detail.recyclerViewRoomPriceChoice.getChildAt(0));
        room.selectRoomButton.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aHotelsRoomsAreOfferedAndTheChosenOneOpensTheCheckout() throws Exception {
        HotelReservationDetailActivity list = search("Antalya");
        HotelDetailFragment detail = detail(list, "Lara Sahil Otel");
        assertEquals(2, detail.roomPriceAdapter.items.size());

        Intent checkout = pickFirstRoom(list, detail);

        assertEquals(HotelCheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("Standart Oda", detail.session.selectedRoom.roomItem.name);
    }

    /** Searches the city, picks the hotel's cheapest room and opens the checkout, waiting for its guest form. */
    private HotelCheckOutActivity checkout(String place, String hotel) throws Exception {
        HotelReservationDetailActivity list = search(place);
        Intent intent = pickFirstRoom(list, detail(list, hotel));
        HotelCheckOutActivity checkout = Robolectric.buildActivity(HotelCheckOutActivity.class, intent).setup().get();
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && !checkout.passengerInfoFragment.passengerFragments.isEmpty() && checkout.paymentOptionsFragment != null);
        return checkout;
    }

    @Test
    public void checkoutWithNoGuestNameIsRefused() throws Exception {
        HotelCheckOutActivity checkout = checkout("Antalya", "Kaleiçi Butik Otel");
        assertEquals(2, checkout.passengerInfoFragment.passengerFragments.size());

        checkout.purchaseButtonHotelCheckout.performClick();
        HomeFlow.waitUntil(() -> true);

        assertEquals(false, checkout.validatePassengerInput());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }
}
