/*
 * Drives the search tab's ferry and car rental pages in a Robolectric MainActivity backed by a
 * StandInServer. It checks the intents and web view addresses the searches produce, the passenger
 * sheet's vehicle choice, the car rental day and hour rules, the PNR search's ferry and car rental
 * tabs, and PassengerTypeCriteriaModel's vehicle limits. Most tests go through page, which starts
 * the server and the main activity and keeps both in fields. stopBackend settles HomeFlow after
 * each test and stops the server only when one was started, so the model-only test needs no
 * backend.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.CarRentalZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.FerryZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;
import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.common.AppConstants;
import app.util.DateHelper;
import backend.StandInServer;

/**
 * The ferry and car rental searches from the search tab, the passenger sheet, and the rules they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FerryAndRentCarJobsTest {

    /**
     * Set by page or by the PNR test; it stays null in the model-only test, which is why
     * stopBackend checks it before stopping.
     */
    private StandInServer server;
    /**
     * The main activity whose shadow records the activities that a search starts.
     */
    private MainActivity main;

    @After
    public void stopBackend() throws InterruptedException {
        // Settling comes first so that the server is still answering while HomeFlow.settle runs.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the search tab's page of the given type and waits for its view. */
    private <T extends Fragment> T page(Class<T> type) throws Exception {
        // Each call starts a new server on the default port, so page is called at most once per
        // test and stopBackend stops the one kept here.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        // Clearing drops whatever the splash and home setup launched, so the next started activity
        // a test reads is the one its own search starts.
        shadowOf(main).clearNextStartedActivities();
        return HomeFlow.searchPage(main, type);
    }

    /** Picks the ports on the ferry page as typed and shown, the departure day (and the return day when given), and taps the search button. */
    private FindFerryJourneyFragment searchFerry(String from, String fromShown, String to, String toShown, int days, int returnDays) throws Exception {
        FindFerryJourneyFragment ferry = page(FindFerryJourneyFragment.class);
        HomeFlow.pickPlace(ferry, R.id.find_ferry_journey_from_where_layout, from, fromShown);
        HomeFlow.pickPlace(ferry, R.id.find_ferry_journey_to_where_layout, to, toShown);
        HomeFlow.pickDay(ferry, R.id.find_ferry_journey_departure_date_layout, days);
        // A returnDays of 0 or less leaves the return day unpicked, which gives a one-way search.
        if (returnDays > 0) {
            HomeFlow.pickDay(ferry, R.id.find_ferry_journey_add_arrival_date_layout, returnDays);
        }
        HomeFlow.tap(ferry.findFerryJourneyButton);
        HomeFlow.waitUntil(() -> true);
        return ferry;
    }

    @Test
    public void ferrySearchOpensTheResultsPageInTheWebView() throws Exception {
        // Departure is 3 days and return 5 days from today, so the expected dates are rebuilt from
        // today's Calendar plus 3 and plus 5 and formatted as yyyyMMdd, joined by a dash as the
        // address path holds them.
        searchFerry("çeşme", "Çeşme", "chios", "Chios", 3, 5);
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, 3);
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DAY_OF_YEAR, 5);

        // The ferry results are started for a result, so the intent comes from
        // getNextStartedActivityForResult; the address is also the assertion message, so a failure
        // prints it.
        Intent list = shadowOf(main).getNextStartedActivityForResult().intent;
        String url = list.getStringExtra(AppConstants.FERRY_URL_CONSTANT);
        assertTrue(url, url.endsWith("1-2/" + DateHelper.formatDate(departure.getTime(), "yyyyMMdd") + "-" + DateHelper.formatDate(back.getTime(), "yyyyMMdd") + "/1a/0_none"));
        // Building the list activity from that same intent checks that it loads the address
        // unchanged into its web view.
        FerryJourneyListActivity results = Robolectric.buildActivity(FerryJourneyListActivity.class, list).setup().get();
        assertEquals(url, shadowOf(results.webView).getLastLoadedUrl());
    }

    @Test
    public void ferrySearchWithTheSamePortTwiceStartsNothing() throws Exception {
        // Equal departure and arrival ports, with departure today and no return day, must lead to
        // no started activity at all.
        searchFerry("çeşme", "Çeşme", "çeşme", "Çeşme", 0, 0);

        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void passengerSheetHandsTheVehicleChoiceBackToTheFerryPage() throws Exception {
        FindFerryJourneyFragment ferry = page(FindFerryJourneyFragment.class);
        HomeFlow.tap(ferry.getView().findViewById(R.id.find_ferry_journey_passenger_layout));
        // The sheet is shown through the ferry page's child fragment manager, so it is looked for
        // there and waited for until it appears.
        AddPassengerDialogBottomSheet sheet = HomeFlow.waitFor(() -> {
            for (Fragment fragment : ferry.getChildFragmentManager().getFragments()) {
                if (fragment instanceof AddPassengerDialogBottomSheet) {
                    return (AddPassengerDialogBottomSheet) fragment;
                }
            }
            return null;
        });
        // The vehicle tab's fragment and its adapter exist only some time after the sheet appears,
        // and the tab is tapped only once both are set.
        HomeFlow.waitUntil(() -> sheet.ferryVehicleFragment != null && sheet.ferryVehicleFragment.passengerAdapter != null);

        HomeFlow.tap(sheet.getDialog().findViewById(R.id.add_passenger_ferry_vehicle_tab));
        HomeFlow.tap(sheet.doneButton);
        // The page takes the sheet's choice into passengerTypeCriteria after Done; an adult count
        // of 1 shows the single adult carries over with the vehicle choice.
        HomeFlow.waitUntil(() -> ferry.passengerTypeCriteria.vertical == PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE);

        assertEquals(1, ferry.passengerTypeCriteria.getPassengerCount("Adult"));
    }

    @Test
    public void rentCarSearchLoadsThePlacesAndOpensTheResultsPage() throws Exception {
        FindRentCarFragment rentCar = page(FindRentCarFragment.class);
        // The place picker needs the locations the backend returns, so it is used only once the
        // session holds a non-empty list.
        HomeFlow.waitUntil(() -> rentCar.session.rentCarLocations != null && !rentCar.session.rentCarLocations.isEmpty());
        // With this box tapped only the pick-up place is chosen, and the address carries the same
        // point for PickupPoint and DropPoint.
        HomeFlow.tap(rentCar.dropPickupCheckbox);
        HomeFlow.pickPlace(rentCar, R.id.find_rent_car_from_pick_up_layout, "eski", "Eskişehir Şehir Merkezi");
        // pickDay returns the chosen day, which the address check formats as dd.MM.yyyy.
        Calendar pickUp = HomeFlow.pickDay(rentCar, R.id.find_rent_car_pick_up_date_layout, 2);
        pickHour(rentCar, R.id.find_rent_car_pick_up_hour_layout, "12:00");
        pickHour(rentCar, R.id.find_rent_car_drop_hour_layout, "14:00");
        assertEquals("12:00", rentCar.pickUpHourTextview.getText().toString());
        assertEquals("14:00", rentCar.dropHourTextView.getText().toString());

        HomeFlow.tap(rentCar.findRentCarFindButton);
        HomeFlow.waitUntil(() -> true);

        // Unlike the ferry search, car rental results are started with a plain start, so
        // getNextStartedActivity is read instead.
        Intent list = shadowOf(main).getNextStartedActivity();
        String url = list.getStringExtra(AppConstants.RENT_CAR_URL_CONSTANT);
        assertTrue(url, url.contains("PickupPoint=105&DropPoint=105&PickupDate=" + DateHelper.formatDate(pickUp.getTime(), "dd.MM.yyyy") + "&PickupTime=12:00"));
        assertTrue(url, url.endsWith("&DropTime=14:00"));
        RentCarListActivity results = Robolectric.buildActivity(RentCarListActivity.class, list).setup().get();
        assertEquals(url, shadowOf(results.webView).getLastLoadedUrl());
    }

    /** Taps the hour field and the hour in the list it opens. */
    private static void pickHour(FindRentCarFragment rentCar, int hourField, String hour) {
        HomeFlow.tap(rentCar.requireView().findViewById(hourField));
        // The hour field opens a ListPopupWindow, taken here as the latest one Robolectric has
        // recorded.
        android.widget.ListPopupWindow hours = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(hours.isShowing());
        // The clicked position is the hour's index in car_rent_hours, so the hour must be one of
        // its entries; indexOf gives -1 for any other text.
        hours.performItemClick(java.util.Arrays.asList(rentCar.getResources().getStringArray(R.array.car_rent_hours)).indexOf(hour));
        // The popup closing shows that the click was taken before the caller reads the hour text.
        HomeFlow.waitUntil(() -> !hours.isShowing());
    }

    @Test
    public void returnCarEarlierThanPickUpPullsThePickUpBackAndHoursNeedAnHourBetween() throws Exception {
        FindRentCarFragment rentCar = page(FindRentCarFragment.class);
        // pick-up is tomorrow at this hour; tomorrow's cell in the return sheet is the day's start
        HomeFlow.pickDay(rentCar, R.id.find_rent_car_drop_date_layout, 1);
        // A return day of tomorrow, no later than the pick-up, moves the pick-up to the same
        // instant as the return.
        assertEquals(rentCar.selectedDropCarDate.getTimeInMillis(), rentCar.selectedPickUpCarDate.getTimeInMillis());

        // 10:30 to 11:15 is 45 minutes and is refused, while 10:30 to 11:30 is exactly one hour
        // and is accepted, so one hour is the smallest gap allowed.
        assertFalse(rentCar.isDropTimeValid("10:30", "11:15"));
        assertTrue(rentCar.isDropTimeValid("10:30", "11:30"));
    }

    /** The ferry and car rental tabs of the PNR search the bus tickets list opens load their sites' pages. */
    @Test
    public void pnrSearchFerryAndCarRentalTabsLoadTheirPagesAndShowARedirectedOne() throws Exception {
        // This test reaches the PNR search from the tickets tab, not the search tab, so it starts
        // the server and the activity itself rather than through page.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment home = HomeFlow.ticketsTab(main, 0);
        com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment bus =
                (com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment) home.fragments.get(0);
        // The PNR search link sits in the first row of the bus tickets list, which is waited for
        // until it is laid out.
        HomeFlow.tap(HomeFlow.waitFor(() -> bus.ticketsRecyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.search_with_pnr_textview));
        // The search fragment is found in home_tickets_container and used only once its
        // pagerAdapter is set.
        ZalteBexFragment search = HomeFlow.waitFor(() -> {
            Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.home_tickets_container);
            return shown instanceof ZalteBexFragment && ((ZalteBexFragment) shown).pagerAdapter != null ? (ZalteBexFragment) shown : null;
        });
        // The ferry tab is located by ferryTabIndex, while the car rental tab is taken at index 2.
        FerryZalteBexFragment ferry = (FerryZalteBexFragment) search.fragments.get(search.ferryTabIndex);
        CarRentalZalteBexFragment carRental = (CarRentalZalteBexFragment) search.fragments.get(2);
        HomeFlow.waitUntil(() -> ferry.webView != null && carRental.webView != null);
        assertEquals(AppConstants.FERRY_PNR_URL, shadowOf(ferry.webView).getLastLoadedUrl());
        assertEquals(AppConstants.RENT_CAR_RESERVATION_URL, shadowOf(carRental.webView).getLastLoadedUrl());

        // the inquiry page, hidden while it starts, is sent on to a page of another site
        android.webkit.WebViewClient client = shadowOf(carRental.webView).getWebViewClient();
        // The client is called by hand, with a start at the inquiry address and a finish at
        // another site's address; an alpha of exactly 1 shows the web view is fully visible again
        // after the finish.
        client.onPageStarted(carRental.webView, AppConstants.RENT_CAR_RESERVATION_URL, null);
        client.onPageFinished(carRental.webView, "https://rentals.example/reservation");
        assertEquals(1f, carRental.webView.getAlpha(), 0f);
    }

    @Test
    public void vehicleRulesCapAdultsAndChildren() {
        // Four adults with a vehicle leave no vehicle capacity; with the last argument 1, one
        // adult and one child also leave none.
        PassengerTypeCriteriaModel car = new PassengerTypeCriteriaModel(4, 0, 0, 0, 0, PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE, 0);
        assertFalse(car.hasVehicleCapacity());
        PassengerTypeCriteriaModel motorcycle = new PassengerTypeCriteriaModel(1, 1, 0, 0, 0, PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE, 1);
        assertFalse(motorcycle.hasVehicleCapacity());
        // One child with one adult passes the ratio check, and raising childCount to 2 with
        // nothing else changed makes it fail.
        assertTrue(motorcycle.hasValidChildRatio());
        motorcycle.childCount = 2;
        assertFalse(motorcycle.hasValidChildRatio());
    }
}
