/*
 * Drives the home screen's search pages, the trip list and a few dialogs under Robolectric, and
 * checks what each UI piece hands back to its page. Tests that need the backend call home(), which
 * starts a StandInServer and reaches MainActivity through the splash flow. Pages are then found in
 * the first tab's pager by page(). Date tests tap day cells in a CytavexDatePickerBottomSheet and
 * poll the page's selected-date fields until they match. Trip tests share openFirstTrip and
 * detailSheet, which run a bus search, open a trip's seat map and find its detail sheet. The
 * @After method settles HomeFlow first and only then stops the server.
 */
package com.cytavex.androidside.presentation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.SeatSelectionDetailInfoBottomSheetFragment;
import com.cytavex.androidside.presentation.fragment.SeatSelectionDetailInfoFragment;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.common.AppConstants;
import app.util.DateHelper;
import app.util.TextFormatter;
import backend.StandInServer;

/**
 * The UI foundation's jobs as the program reaches them: the date sheet of the search pages (one day,
 * a return date, a hotel stay's range), the expired-login alert of the base activity, the web page
 * dialog and a trip's seat-selection detail sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {

    /**
     * Assigned only by home(). Tests that never call it leave it null, which is why stopBackend
     * checks it before stopping.
     */
    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // HomeFlow.settle runs while the server is still up, before the stop call below.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts the server on its default port and then runs the splash flow from a launcher intent
     * into MainActivity. Each test calls it once, because the field keeps only the latest server.
     */
    private MainActivity home() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        return HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    /**
     * Walks the pages of the first tab's ValraFenFragment pager and returns the first one that is
     * an instance of type. If none matches, it fails with an AssertionError naming the class. The
     * unchecked cast holds because isInstance was checked just before it.
     */
    @SuppressWarnings("unchecked")
    private static <T> T page(MainActivity main, Class<T> type) {
        for (Object page : ((ValraFenFragment) main.fragmentAdapter.getItem(0)).pagerAdapter.items) {
            if (type.isInstance(page)) {
                return (T) page;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns the current date and time shifted by whole days, so daysFromNow(3) on day 100 of a
     * year gives day 103, and Calendar rolls into the next year when needed. The time of day is
     * kept, so results are compared with sameDay rather than equals.
     */
    private static Calendar daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return day;
    }

    /**
     * Compares only year and day-of-year, so the time of day is ignored. A null first argument
     * gives false instead of throwing, which lets waitUntil poll a page field before anything has
     * been picked.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void busSearchTakesTheDayPickedInTheDateSheet() throws Exception {
        FindGaldaVikFragment bus = page(home(), FindGaldaVikFragment.class);
        CytavexDatePickerBottomSheet sheet = HomeFlow.dateSheet(bus, R.id.find_bus_journey_departure_date_layout);
        // Before any day is tapped, the sheet's title shows the translated departure-date label.
        assertEquals(TextFormatter.translate("departure_date"), sheet.departureDateTextView.getText().toString());

        Calendar day = daysFromNow(3);
        HomeFlow.tap(HomeFlow.dayCell(sheet, day));
        // The tap does not set the page field at once, so the test polls until the page's
        // selectedDate is the tapped day.
        HomeFlow.waitUntil(() -> sameDay(bus.selectedDate, day));
        // The page shows the picked day as day of month, full month name and full weekday name.
        assertEquals(DateHelper.formatDate(day.getTime(), "dd MMMM EEEE"), bus.departureDateTextView.getText().toString());
        // A day three days ahead is not today, so the today button must not stay selected.
        assertFalse(bus.todayButton.isSelected());
    }

    @Test
    public void returnDateSheetOffersNoDayBeforeTheDeparture() throws Exception {
        FindFlightJourneyFragment flight = page(home(), FindFlightJourneyFragment.class);
        Calendar departure = daysFromNow(5);
        CytavexDatePickerBottomSheet departureSheet = HomeFlow.dateSheet(flight, R.id.find_flight_journey_departure_date_layout);
        HomeFlow.tap(HomeFlow.dayCell(departureSheet, departure));
        HomeFlow.waitUntil(() -> sameDay(flight.selectedDepartureDate, departure));
        // Done closes the departure sheet. Waiting until no sheet is shown makes the next
        // dateSheet call open a fresh return sheet.
        HomeFlow.tap(departureSheet.doneTextView);
        HomeFlow.waitUntil(() -> HomeFlow.shownSheet(flight) == null);

        CytavexDatePickerBottomSheet returnSheet = HomeFlow.dateSheet(flight, R.id.find_flight_journey_add_arrival_date_layout);
        // The return sheet reuses the same title view, now holding the return-date label.
        assertEquals(TextFormatter.translate("return_date"), returnSheet.departureDateTextView.getText().toString());
        // the first day the return sheet offers is the departure day
        assertEquals(HomeFlow.dayCell(returnSheet, departure), returnSheet.calendarView.getChildAt(0));

        Calendar back = daysFromNow(9);
        HomeFlow.tap(HomeFlow.dayCell(returnSheet, back));
        HomeFlow.waitUntil(() -> sameDay(flight.selectedArrivalDate, back));
        // Picking the return day at nine days ahead leaves the departure at five days ahead
        // untouched.
        assertTrue(sameDay(flight.selectedDepartureDate, departure));
    }

    @Test
    public void hotelStayIsPickedAsARangeOfTwoDays() throws Exception {
        FindHotelReservationFragment hotel = page(home(), FindHotelReservationFragment.class);
        CytavexDatePickerBottomSheet sheet = HomeFlow.dateSheet(hotel, R.id.find_hotel_reservation_departure_date_layout);
        Calendar checkIn = daysFromNow(10);
        Calendar checkOut = daysFromNow(13);

        HomeFlow.tap(HomeFlow.dayCell(sheet, checkIn));
        // After the check-in tap the sheet stays open and its title switches to the exit-date
        // label, asking for the range's other end.
        assertEquals(TextFormatter.translate("exit_date"), sheet.departureDateTextView.getText().toString());
        // Day 9 comes before the check-in on day 10, so its cell is disabled while the check-out
        // is being picked.
        assertFalse(HomeFlow.dayCell(sheet, daysFromNow(9)).isEnabled());
        HomeFlow.tap(HomeFlow.dayCell(sheet, checkOut));

        // A single sheet fills both page fields: check-in goes to selectedDepartureDate and
        // check-out to selectedArrivalDate.
        HomeFlow.waitUntil(() -> sameDay(hotel.selectedDepartureDate, checkIn) && sameDay(hotel.selectedArrivalDate, checkOut));
        // the check-out field opens the sheet again (the page takes one tap a second)
        HomeFlow.tap(sheet.doneTextView);
        // Idling the main looper for one second lets the page's one-tap-a-second limit pass before
        // the check-out field is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        HomeFlow.dateSheet(hotel, R.id.find_hotel_reservation_arrival_date_layout);
    }

    @Test
    public void busFeaturesOpenInTheSeatSelectionDetailSheet() throws Exception {
        RalriBexViewHolder first = openFirstTrip(home());
        HomeFlow.tap(first.detailInfoTextView);
        // The details link opens the sheet asynchronously, so detailSheet polls for it.
        SeatSelectionDetailInfoBottomSheetFragment sheet = detailSheet(first);
        // The details link opens the sheet on the bus features tab.
        assertEquals(TextFormatter.translate("seat_selection_other_info_bus_features_title_label"),
                sheet.tabLayout.getTabAt(sheet.viewPager.getCurrentItem()).getText().toString());
        // The sheet's fragments list is indexed the same way as its pager, so the current item
        // gives the features page.
        SeatSelectionDetailInfoFragment features = (SeatSelectionDetailInfoFragment) sheet.fragments.get(sheet.viewPager.getCurrentItem());
        // Waits until the adapter is set and at least one feature row has been laid out.
        HomeFlow.waitUntil(() -> features.filterAdapter != null && features.filterRecyclerView.getChildCount() > 0);
        // Every row in the adapter has been laid out in the recycler view.
        assertEquals(features.filterAdapter.getItemCount(), features.filterRecyclerView.getChildCount());
    }

    @Test
    public void stopsLinkOfATripWithADescriptionOpensTheStopsTab() throws Exception {
        RalriBexViewHolder first = openFirstTrip(home());
        // the trip's route (its destination) is the stops link
        HomeFlow.tap(first.destinationLayout);
        SeatSelectionDetailInfoBottomSheetFragment sheet = detailSheet(first);
        // The same detail sheet opens, this time on the stops tab.
        assertEquals(TextFormatter.translate("seat_selection_other_info_bus_stops_title_label"),
                sheet.tabLayout.getTabAt(sheet.viewPager.getCurrentItem()).getText().toString());
    }

    /** Searches İstanbul to Ankara for today and opens the first bus trip's seat map by a tap on its row. */
    private static RalriBexViewHolder openFirstTrip(MainActivity main) throws Exception {
        FindGaldaVikFragment bus = page(main, FindGaldaVikFragment.class);
        // Each pickPlace call types a query and picks the place with the given name for the from
        // and to fields.
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_from_where_layout, "ist", "İstanbul");
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_to_where_layout, "ank", "Ankara");
        HomeFlow.tap(bus.todayButton);
        // The condition holds at once, so this call only gives queued work a pass before the find
        // button is tapped.
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(bus.findButton);
        // Robolectric does not launch the activity that the find button starts. The test takes
        // that intent from main's shadow and builds RalriBexActivity with it.
        RalriBexActivity list = Robolectric.buildActivity(RalriBexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Returns the index of the first list item that has a galdaVik. It returns null, so the
        // polling continues, while the items are not yet loaded or none of them qualifies.
        int trip = HomeFlow.waitFor(() -> {
            for (int i = 0; list.journeyAdapter.items != null && i < list.journeyAdapter.items.size(); i++) {
                if (list.journeyAdapter.items.get(i).galdaVik != null) {
                    return i;
                }
            }
            return null;
        });
        // the trip is opened (seat map and its detail links) by a tap, then its features are asked for
        HomeFlow.tapRow(list.journeyListRecyclerView, trip);
        // Waits for both the seat selection model and the row's view holder, because the holder's
        // views are what the tests tap next.
        HomeFlow.waitUntil(() -> list.journeyAdapter.items.get(trip).seatSelectionLayoutViewModel != null
                && list.journeyListRecyclerView.findViewHolderForAdapterPosition(trip) != null);
        return (RalriBexViewHolder) list.journeyListRecyclerView.findViewHolderForAdapterPosition(trip);
    }

    /** The trip's detail sheet once it is shown. */
    private static SeatSelectionDetailInfoBottomSheetFragment detailSheet(RalriBexViewHolder trip) throws Exception {
        // Polls the trip activity's fragments for a resumed detail sheet and returns null until
        // one is shown.
        return HomeFlow.waitFor(() -> {
            for (Fragment f : trip.activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SeatSelectionDetailInfoBottomSheetFragment && f.isResumed()) {
                    return (SeatSelectionDetailInfoBottomSheetFragment) f;
                }
            }
            return null;
        });
    }

    /** The web page dialog as the checkout screens open it: full screen, with a URL or with page source. */
    private static WebViewDialogFragment showWebPage(MainActivity host, String key, String value) {
        // The key decides whether the dialog loads a URL or page source. isFullScreen and the
        // arguments are set before show, so they are in place when the dialog builds its view.
        WebViewDialogFragment page = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        page.isFullScreen = true;
        page.setArguments(bundle);
        page.show(host.getSupportFragmentManager(), page.getTag());
        // The web view exists only after the dialog has built its view, so the caller gets the
        // page once it is non-null.
        HomeFlow.waitUntil(() -> page.webView != null);
        return page;
    }

    @Test
    public void webPageDialogLoadsTheAddressOrThePageSourceAndCloses() throws Exception {
        MainActivity main = home();
        // The URL points at the test server's own port, so the loaded address can be compared
        // exactly.
        String address = "http://127.0.0.1:" + server.port() + "/rules.html";
        WebViewDialogFragment page = showWebPage(main, AppConstants.WEB_VIEW_URL, address);
        assertEquals(address, shadowOf(page.webView).getLastLoadedUrl());
        HomeFlow.tap(page.closeImageView);
        // The first dialog must be removed before the second one is shown on the same fragment
        // manager.
        HomeFlow.waitUntil(() -> !page.isAdded());

        WebViewDialogFragment source = showWebPage(main, AppConstants.WEB_VIEW_SOURCE, "<p>Kurallar</p>");
        // Page source goes through loadDataWithBaseURL, not loadUrl, so it is checked in that
        // shadow record.
        assertEquals("<p>Kurallar</p>", shadowOf(source.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theJourneyTypeTabsReportThePageTheUserWentTo() throws Exception {
        MainActivity main = home();
        HomeFlow.searchPage(main, FindFlightJourneyFragment.class);
        ValraFenFragment search = (ValraFenFragment) main.fragmentAdapter.getItem(0);
        // The flight page's position in the pager should equal the selected tab's position.
        int flight = search.pagerAdapter.items.indexOf(page(main, FindFlightJourneyFragment.class));
        assertEquals(flight, search.journeyTypeTabLayout.getSelectedTabPosition());
        // The tab layout's selected item is the item at that same position.
        assertEquals(search.journeyTypeTabLayout.items.get(flight), search.journeyTypeTabLayout.getSelectedItem());
    }

    @Test
    public void aPagerOnTheBaseTabAdapterCreatesItsFirstPage() {
        // Uses a bare FragmentActivity and an empty anonymous subclass of BaseTabPagerAdapter, so
        // only the base adapter's own code creates the page.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = new androidx.viewpager.widget.ViewPager(host);
        // The pager gets an id because fragments placed in it need a container id.
        pager.setId(android.view.View.generateViewId());
        host.setContentView(pager);
        app.ui.adapter.BaseTabPagerAdapter<Fragment> adapter = new app.ui.adapter.BaseTabPagerAdapter<Fragment>(host.getSupportFragmentManager()) { };
        adapter.items = java.util.Collections.singletonList(new Fragment());
        pager.setAdapter(adapter);
        // Passes once the pager has added its single fragment, which shows the adapter builds its
        // first page.
        HomeFlow.waitUntil(() -> adapter.items.get(0).isAdded());
    }
}
