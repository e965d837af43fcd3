/*
 * Robolectric tests that drive the bus booking flow from the home screen through search, the
 * journey list, its filters, seat picking, alerts, checkout, card payment and the result screen,
 * against a local server that busPage starts on first use in each test. Robolectric does not
 * launch the activities the app starts, so each hop reads the started intent off the application's
 * queue with started() and builds the next activity from it by hand. The helpers build on one
 * another in a fixed order: busPage before logIn, search before seatMap, and checkout before pay.
 * The fields server, main and listController carry that chain within one test, and stopBackend
 * clears up after each test.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.galdavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;
import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;
import com.cytavex.androidside.presentation.screen.banners.viewholder.JourneyBannerDetailViewHolder;
import com.cytavex.androidside.presentation.screen.banners.viewholder.JourneyBannerViewHolder;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.JourneyAlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.RouteAlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.viewholder.RouteAlertsViewHolder;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexSetAlertRouteViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexSummaryViewHolder;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionBrandedFareLayout;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.common.AppConstants;
import app.journey.model.JourneyListItem;
import payment.result.bus.item.BusPurchasedTicketItem;
import app.ui.dialog.LoadingIndicator;
import app.util.DateHelper;
import app.util.TextFormatter;
import backend.StandInServer;

/** The bus jobs: search, the journey list with its filters, seats, alerts, passengers and payment. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

    /**
     * Set only by busPage, and only on its first call in a test. It stays null in tests that never
     * reach the bus page, such as the presenter-only test, which is why stopBackend checks it
     * before stopping.
     */
    private StandInServer server;
    /**
     * Null until busPage runs. JUnit makes a new instance for each test method, so this null is
     * what tells busPage to start the server and the main activity exactly once per test.
     */
    private MainActivity main;
    /** The journey list the last search opened. */
    private ActivityController<RalriBexActivity> listController;

    /**
     * Runs after every test. The order matters: pending flow work is settled first, then the
     * static real-animation switch is reset, then the server stops.
     */
    @After
    public void stopBackend() throws InterruptedException {
        HomeFlow.settle();
        // setUseRealViewAnimations is a static Robolectric switch. Several tests turn it on, so
        // without this reset it would leak into whichever test runs next.
        ShadowView.setUseRealViewAnimations(false);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Returns the bus search fragment, starting the backend and the splash-to-main flow first if
     * needed. It waits until the fragment has a view and the session holds a non-empty list of bus
     * locations, so callers never get a page whose places are still loading.
     */
    private FindGaldaVikFragment busPage() throws Exception {
        if (main == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
            main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        }
        // Reaches the fragment through two pagers: item 0 of the home adapter and then item 0 of
        // its inner pager. The casts depend on those positions; if the pages move, this line
        // throws ClassCastException.
        FindGaldaVikFragment bus = (FindGaldaVikFragment) ((ValraFenFragment) main.fragmentAdapter.getItem(0)).pagerAdapter.getItem(0);
        HomeFlow.waitUntil(() -> bus.getView() != null && main.session.busLocations != null && !main.session.busLocations.isEmpty());
        return bus;
    }

    /** Searches from the bus page for tomorrow, tapping its fields, and opens the journey list the search starts, waiting for its trips. */
    private RalriBexActivity search(String from, String to) throws Exception {
        FindGaldaVikFragment bus = busPage();
        // The same text is passed twice, once as what is typed into the field and once as the
        // suggestion to pick.
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_from_where_layout, from, from);
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_to_where_layout, to, to);
        HomeFlow.tap(bus.tomorrowButton);
        // waitUntil is given a condition that is already true. It serves only as a settling step
        // between the date tap and the find tap.
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(bus.findButton);

        // Tapping find only queues an intent. The list activity is built here from that intent,
        // with the same extras the app put on it.
        Intent list = started(RalriBexActivity.class);
        // The controller is kept in a field so the return-trip test can later deliver a new intent
        // to this same list instance, not build a fresh one.
        listController = Robolectric.buildActivity(RalriBexActivity.class, list).setup();
        RalriBexActivity activity = listController.get();
        // The && binds tighter than the ||, so the wait ends when trips have loaded, or when the
        // items exist and include an alert row. The alert row is what a search with no trips
        // shows, as in the Bursa search; without the second branch that search would never finish
        // waiting.
        HomeFlow.waitUntil(() -> !trips(activity).isEmpty() || activity.journeyAdapter.items != null
                && activity.journeyAdapter.items.stream().anyMatch(item -> item.isAlertItem));
        return activity;
    }

    /** Opens the seat map of the trip at the position and waits for its seats. */
    private static RalriBexViewHolder seatMap(RalriBexActivity list, int position) {
        // Tapping a trip row expands it and loads its seat data. The wait needs both the row's
        // seat view model and a bound holder at that position before the holder can be cast.
        HomeFlow.tapRow(list.journeyListRecyclerView, position);
        HomeFlow.waitUntil(() -> list.journeyAdapter.items.get(position).seatSelectionLayoutViewModel != null
                && list.journeyListRecyclerView.findViewHolderForAdapterPosition(position) != null);
        RalriBexViewHolder trip = (RalriBexViewHolder) list.journeyListRecyclerView.findViewHolderForAdapterPosition(position);
        // Returns only once the seat adapter has items, so the tapSeat calls that follow find
        // numbered seats to hit.
        HomeFlow.waitUntil(() -> trip.selectSeatExpandableLayout.seatAdapter.items != null && !trip.selectSeatExpandableLayout.seatAdapter.items.isEmpty());
        return trip;
    }

    /**
     * Runs the main looper a task at a time until the condition holds, then stops the loading
     * text's animation: under Robolectric it restarts itself at each end even once the indicator
     * is hidden (a device draws nothing then), so idle() would not return.
     */
    private static void runUntil(CytavexActivity activity, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Uses a 20-second wall-clock deadline, not looper time, because the server answers on
        // real background threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // When the main looper has nothing queued, the loop sleeps 20 ms so background
            // responses can post their results, instead of spinning. runOneTask then runs at most
            // one task, so the condition is checked again after each one.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ((LoadingIndicator) activity.indicatorPresenter).loadingTextView.clearAnimation();
        // A final settle once the fade is stopped, so work queued behind the condition also runs
        // before the caller asserts.
        HomeFlow.waitUntil(() -> true);
    }

    /** The intent the app started last for the given screen (waiting for it). */
    private static Intent started(Class<?> screen) {
        // Drains the started-activity queue. Intents for other screens are consumed and dropped
        // until one whose component class name matches appears. Returning null makes waitFor try
        // again, which covers intents that are started later.
        return HomeFlow.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            return null;
        });
    }

    /**
     * Keeps only the rows that carry a galdaVik, that is the bookable trips, and drops rows such
     * as the alert row and the flights summary row. It returns an empty list while the adapter or
     * its items are still null, so tests can poll it before the list loads.
     */
    private static List<JourneyListItem> trips(RalriBexActivity activity) {
        List<JourneyListItem> trips = new ArrayList<>();
        if (activity.journeyAdapter != null && activity.journeyAdapter.items != null) {
            for (JourneyListItem item : activity.journeyAdapter.items) {
                if (item.galdaVik != null) {
                    trips.add(item);
                }
            }
        }
        return trips;
    }

    /**
     * Today plus the given number of days in the default time zone. Calendar.add rolls over month
     * and year ends, so for example 29 December plus 5 gives 3 January.
     */
    private static Calendar inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date;
    }

    /**
     * The İstanbul to Ankara search yields three trip rows. The header shows the places picked on
     * the bus page, not codes.
     */
    @Test
    public void busSearchListsTheTripsBetweenThePlacesOnTheDate() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");

        List<JourneyListItem> trips = trips(list);
        assertEquals(3, trips.size());
        assertEquals("Anadolu Ekspres", trips.get(0).galdaVik.partnerName);
        assertEquals("İstanbul", list.originTextView.getText().toString());
        assertEquals("Ankara", list.destinationTextView.getText().toString());
    }

    @Test
    public void aPartnerBannerOfTheListShowsThatPartnersTripsAndItsSlider() throws Exception {
        // the banner group the stand-in serves on the İstanbul - İzmir list
        RalriBexActivity list = search("İstanbul", "İzmir");
        // The banner list is drawn after the trips. Its first holder is a group whose inner
        // horizontal list holds the partner banners.
        HomeFlow.waitUntil(() -> list.bannerRcyclerView.findViewHolderForAdapterPosition(0) != null);
        JourneyBannerViewHolder group = (JourneyBannerViewHolder) list.bannerRcyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Firmalar", group.title.getText().toString());
        HomeFlow.waitUntil(() -> group.recyclerView.findViewHolderForAdapterPosition(0) != null);
        JourneyBannerDetailViewHolder banner = (JourneyBannerDetailViewHolder) group.recyclerView.findViewHolderForAdapterPosition(0);
        HomeFlow.tap(banner.layout);

        // Tapping a partner banner adds exactly one selected filter and fills the image slider,
        // and both must hold before the list is read.
        HomeFlow.waitUntil(() -> list.journeyFilterManager.selectedFilterList.size() == 1 && list.imageSlider.getChildCount() > 0);
        // After the banner filter, the trip list holds a single partner at one price, shown as
        // name and price the way partners() formats it.
        assertEquals(Arrays.asList("Ege Yolları 620.0"), partners(list));
        assertTrue(list.sliderContainer.isShown());
        // The slider's pages are fragments in the activity's own manager, so the page is found by
        // type there, not through the slider view.
        BannerImageSliderFragment page = (BannerImageSliderFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BannerImageSliderFragment).findFirst().get();
        assertEquals("Dönüş biletinde %10 indirim", page.text.getText().toString());

        // below the banners and the slider the list draws its trip; opening it scrolls the header away
        seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        // A negative top on the app bar means the collapsing header has scrolled up off the
        // screen.
        HomeFlow.waitUntil(() -> list.appBarLayout.getTop() < 0);
    }

    @Test
    public void selectAllOfTheFilterSheetTakesBackAChosenPartnerBannerAndHidesItsSlider() throws Exception {
        RalriBexActivity list = search("İstanbul", "İzmir");
        HomeFlow.waitUntil(() -> list.bannerRcyclerView.findViewHolderForAdapterPosition(0) != null);
        JourneyBannerViewHolder group = (JourneyBannerViewHolder) list.bannerRcyclerView.findViewHolderForAdapterPosition(0);
        HomeFlow.waitUntil(() -> group.recyclerView.findViewHolderForAdapterPosition(0) != null);
        HomeFlow.tap(((JourneyBannerDetailViewHolder) group.recyclerView.findViewHolderForAdapterPosition(0)).layout);
        HomeFlow.waitUntil(() -> list.sliderContainer.isShown());

        // Opens the filter sheet; the sheet is then polled for in the fragment manager because it
        // is attached asynchronously.
        HomeFlow.tap(list.quickFilterOtherFiltersLayout);
        GaldaVikFilterBottomSheet sheet = HomeFlow.waitFor(() -> (GaldaVikFilterBottomSheet) list.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof GaldaVikFilterBottomSheet).findFirst().orElse(null));
        // Item 0 of the sheet's pager is the partner tab; the filter-and-order test depends on the
        // same position.
        GaldaVikFilterFragment companies = (GaldaVikFilterFragment) sheet.pagerAdapter.items.get(0);
        HomeFlow.waitUntil(() -> companies.adapter != null);
        HomeFlow.tap(companies.selectAllButton);
        // the banner's choice is taken back on the main thread, which alone may hide its slider
        HomeFlow.waitUntil(() -> !list.sliderContainer.isShown());
    }

    @Test
    public void aTimeFilterThatLeavesNoTripShowsTheFlightsOfTheRoute() throws Exception {
        // the only İstanbul - İzmir trip leaves at 22:00: the morning (05:00 - 12:00) leaves none
        RalriBexActivity list = search("İstanbul", "İzmir");
        HomeFlow.waitUntil(() -> list.quickFilterListRecyclerView.getChildCount() > 0);
        // Finds the morning chip by its translated short title, not by a fixed position, so
        // reordering the quick filters does not move the tap.
        int morning = list.quickFilterAdapter.items.indexOf(list.quickFilterAdapter.items.stream()
                .filter(item -> TextFormatter.translate("quick_filter_constant_morning").equals(item.shortTitle)).findFirst().get());
        HomeFlow.tapRow(list.quickFilterListRecyclerView, morning);

        // With no trip left, the list must still hold a row that carries a journeySummary, the
        // flights row. The test waits for both conditions together, so a list that is merely still
        // loading does not pass.
        HomeFlow.waitUntil(() -> trips(list).isEmpty() && list.journeyAdapter.items.stream().anyMatch(item -> item.journeySummary != null));
        int row = list.journeyAdapter.items.indexOf(list.journeyAdapter.items.stream().filter(item -> item.journeySummary != null).findFirst().get());
        // Finds the summary row by the index of its item, not by a fixed position, because the
        // rows above it, such as the alert and no-trip rows, can vary.
        RalriBexSummaryViewHolder flights = HomeFlow.waitFor(() -> (RalriBexSummaryViewHolder) list.journeyListRecyclerView.findViewHolderForAdapterPosition(row));
        assertEquals("İstanbul", flights.journeyOriginTextView.getText().toString());
        assertEquals("İzmir", flights.journeyDestinationTextView.getText().toString());
        assertEquals("1h 5min", flights.journeyDurationText.getText().toString());
        assertEquals("Trips: 1", flights.journeyCountText.getText().toString());
    }

    @Test
    public void aRouteWithoutTripsPassesOnItsListWithTheFlightsRow() {
        // The presenter is built directly, with no activity and a null argument, so only
        // buildPresenterList and its subject are exercised.
        app.bus.journey.list.RalriBexPresenter presenter = new app.bus.journey.list.RalriBexPresenter(null);
        presenter.isEmptyStations = true;
        presenter.journeySummary = new com.cytavex.androidside.domain.entity.FlightJourneySummary();
        List<Integer> sizes = new ArrayList<>();
        // Records the size of each list the subject emits. The expected value [3] therefore means
        // exactly one emission of three rows; an earlier, partial emission would add a second size
        // and fail the assertion.
        presenter.presenterListUpdateSubject.subscribe(rows -> sizes.add(rows.size()));
        presenter.buildPresenterList();
        // the alert row, the no-trip row and the flights row, all there when the list is passed on
        assertEquals(Arrays.asList(3), sizes);
    }

    /**
     * Formats each trip as its partner name followed by its internet price. The price is a double,
     * so 450 prints as "450.0", which is why the expected strings end in ".0".
     */
    private static List<String> partners(RalriBexActivity activity) {
        List<String> names = new ArrayList<>();
        for (JourneyListItem trip : trips(activity)) {
            names.add(trip.galdaVik.partnerName + " " + trip.galdaVik.journey.internetPrice);
        }
        return names;
    }

    /** The message of the alert the screen shows last. */
    private static String alertMessage() {
        // Reads the message view of the most recently shown dialog by the id used in the app's
        // alert layout, so it only works for dialogs built from that layout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alert_dialog_alert_message_textView)).getText().toString();
    }

    @Test
    public void priceTappedWhileTheOrderOptionsCloseIsShownAsChosen() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        // The first tap on the order bar opens its options. The wait checks the bar's own state
        // constant instead of visibility, since the options animate open.
        HomeFlow.tap(list.quickFilterOrderLayout.mainLayout);
        HomeFlow.waitUntil(() -> list.quickFilterOrderLayout.orderState.state == app.journey.list.constants.JourneyListConstants.ORDER_STATE_EXPANDED);
        // the close button, then price at once, before the options have closed
        HomeFlow.tap(list.quickFilterOrderLayout.mainLayout);
        list.quickFilterOrderLayout.priceLayout.performClick();
        // Ordering by price puts the cheapest partner first, which shows the price choice was
        // applied despite the close.
        HomeFlow.waitUntil(() -> list.orderFilter != null && partners(list).get(0).startsWith("Başkent"));
        // Advances the looper clock by a second so the closing animation and anything queued after
        // it finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(list.quickFilterOrderLayout.priceLayout.isShown());
        assertFalse(list.quickFilterOrderLayout.mainTextView.isShown());
    }

    @Test
    public void priceOrderAndThePartnerFilterOfTheFilterSheetNarrowAndOrderTheTrips() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");

        HomeFlow.tap(list.quickFilterOrderLayout.mainLayout);
        HomeFlow.waitUntil(() -> list.quickFilterOrderLayout.priceLayout.isShown());
        HomeFlow.tap(list.quickFilterOrderLayout.priceLayout);
        // The wait tests the first partner name, not the order state, because the list reorders
        // only after the order filter is set.
        HomeFlow.waitUntil(() -> list.orderFilter != null && partners(list).get(0).startsWith("Başkent"));
        // Ascending price order: 390, then 450, then 480.
        assertEquals(Arrays.asList("Başkent Turizm 390.0", "Anadolu Ekspres 450.0", "Anadolu Ekspres 480.0"), partners(list));
        // the bar keeps the chosen option alone: the others are hidden with their texts
        assertFalse(list.quickFilterOrderLayout.timeTextView.isShown());

        HomeFlow.tap(list.quickFilterOtherFiltersLayout);
        // The same fragment-manager search for the sheet as in the banner test, written as a loop;
        // it returns null until the sheet is attached.
        GaldaVikFilterBottomSheet sheet = HomeFlow.waitFor(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GaldaVikFilterBottomSheet) {
                    return (GaldaVikFilterBottomSheet) fragment;
                }
            }
            return null;
        });
        GaldaVikFilterFragment companies = (GaldaVikFilterFragment) sheet.pagerAdapter.items.get(0);
        // The partner tab lists two distinct partners, not three trips, because trips from the
        // same partner share one row.
        HomeFlow.waitUntil(() -> companies.adapter != null && companies.adapter.items.size() == 2);
        assertEquals("Anadolu Ekspres", companies.adapter.items.get(0).title);
        // Picking the first partner row filters the list to that partner's two trips, and the
        // price order chosen earlier is kept.
        HomeFlow.tapRow(companies.filterRecyclerView, 0);

        HomeFlow.waitUntil(() -> trips(list).size() == 2);
        assertEquals(Arrays.asList("Anadolu Ekspres 450.0", "Anadolu Ekspres 480.0"), partners(list));
        assertEquals(1, list.journeyFilterManager.selectedFilterList.size());

        // the time tab's rows name the hours each window filters
        HomeFlow.tap(sheet.tabLayout.getTabAt(2).view);
        // Tab 2 of the sheet is the departure-time tab, and its fragment is item 2 of the same
        // pager.
        GaldaVikFilterFragment times = (GaldaVikFilterFragment) sheet.pagerAdapter.items.get(2);
        HomeFlow.waitUntil(() -> times.filterRecyclerView != null && times.filterRecyclerView.isShown());
        List<String> rows = new ArrayList<>();
        // Only rows that are laid out have holders, so each of the five windows is scrolled into
        // view before its label is read.
        for (int i = 0; i < 5; i++) {
            // An effectively final copy of the loop index, required because the waitUntil lambda
            // captures it.
            int row = i;
            times.filterRecyclerView.scrollToPosition(row);
            HomeFlow.waitUntil(() -> times.filterRecyclerView.findViewHolderForAdapterPosition(row) != null);
            rows.add(((TextView) times.filterRecyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.filter_name_textView)).getText().toString());
        }
        assertEquals(Arrays.asList("Early morning (00:00 - 05:00)", "Morning (05:00 - 12:00)", "Afternoon (12:00 - 17:00)",
                "Evening (17:00 - 22:00)", "Night (22:00 - 05:00)"), rows);

        // the sheet's drawn close icon closes it
        HomeFlow.tap(sheet.requireView().findViewById(R.id.filter_close_imageView));
        // isAdded turns false only once the dismissal has gone through the fragment manager, so
        // the wait covers its asynchronous commit.
        HomeFlow.waitUntil(() -> !sheet.isAdded());
    }

    @Test
    public void seatMapRefusesTakenSeatsAndTheOtherGenderAndTheChosenSeatGoesOnToCheckout() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        RalriBexViewHolder trip = seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;

        // seat 1 is taken by a man; seat 3 sits beside seat 2, taken by a woman
        HomeFlow.tapSeat(seats, 1);
        // Tapping a taken seat shows the already-taken alert and opens no gender popup.
        assertEquals(TextFormatter.translate("journey_list_seat_already_taken_error_message"), alertMessage());

        HomeFlow.tapSeat(seats, 3);
        // Child 0 of the popup is the gender that cannot sit beside seat 2. The app refuses it,
        // leaves the seat unselected and names the required gender in the alert.
        HomeFlow.tap(trip.seatPopup.getChildAt(0));
        assertTrue(seats.selectedCells.isEmpty());
        assertEquals(String.format(TextFormatter.translate("journey_list_seat_wrong_gender_error_message"), TextFormatter.translate("gender_female")), alertMessage());

        // The same seat with the other gender, child 1, is accepted. The helper then confirms and
        // returns the checkout intent.
        Intent checkout = seatThreeForAWoman(list, trip, seats);
        assertEquals(1, seats.selectedCells.size());
        assertTrue(checkout.getBooleanExtra(AppConstants.IS_COMING_FROM_BUS_JOURNEY_LIST, false));
        // The session records the passenger's seat, and Boolean.FALSE for the gender behind child
        // 1; the checkout reads these values.
        assertEquals(3, (int) list.session.busPassengers.get(0).seat);
        assertEquals(Boolean.FALSE, list.session.busPassengers.get(0).gender);
    }

    /** Only a seat in the driver's row or the row behind it shows the children warning, not one whose number joins theirs. */
    @Test
    public void aSeatAwayFromTheDriverShowsNoChildrenWarning() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        RalriBexViewHolder trip = seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        // seats 1 to 3 are in the row right behind the driver's
        HomeFlow.tapSeat(seats, 12);
        // Child 1 picks a gender. Seat 12 lies outside the first rows, so the children warning
        // layout stays gone.
        HomeFlow.tap(trip.seatPopup.getChildAt(1));
        assertEquals(View.GONE, seats.seatInfo2Layout.getVisibility());
        HomeFlow.tapSeat(seats, 3);
        HomeFlow.tap(trip.seatPopup.getChildAt(1));
        // Seat 3 is in the row behind the driver, so the same choice makes the warning visible.
        assertEquals(View.VISIBLE, seats.seatInfo2Layout.getVisibility());
    }

    /** A row drawn again for a trip without seat-selection detail keeps its chosen seat when a passenger check fails. */
    @Test
    public void aRowRedrawnForATripWithoutSeatDetailKeepsItsSeatWhenAPassengerCheckFails() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        int position = list.journeyAdapter.items.indexOf(trips(list).get(0));
        RalriBexViewHolder trip = seatMap(list, position);
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;

        // Clears the trip's seat-detail flag, then rebinds the existing holder through the adapter
        // so the row is redrawn on the no-detail path while keeping its open seat layout.
        list.journeyAdapter.items.get(position).galdaVik.hasSeatSelectionDetail = false;
        list.journeyAdapter.bindViewHolder(trip, position);
        HomeFlow.tapSeat(seats, 3);
        HomeFlow.tap(trip.seatPopup.getChildAt(1));
        // Pushes a value straight into the session's passenger-validation subject, in place of a
        // real passenger check, and the chosen seat must survive it.
        list.session.validatePassengerSubject.accept(true);
        assertEquals(1, seats.selectedCells.size());
    }

    /** Swiping the seats along hides the popup of the seat tapped before. */
    @Test
    public void swipingTheSeatsHidesTheSeatPopup() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        RalriBexViewHolder trip = seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        HomeFlow.tapSeat(seats, 3);
        // Tapping a free seat shows the gender popup; this is the state the swipe must clear.
        assertEquals(View.VISIBLE, trip.seatPopup.getVisibility());
        // Touches start from the middle of the seat list so they land inside it.
        float x = seats.seatRecyclerView.getWidth() / 2f;
        float y = seats.seatRecyclerView.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Events run DOWN and MOVE at x, then MOVE at x-100, then UP at x-200. The subtraction
        // runs after each MOVE is sent, so the gesture travels 200 px to the left. All four events
        // share one timestamp.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            seats.seatRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
            x -= action == MotionEvent.ACTION_MOVE ? 100 : 0;
        }
        assertEquals(View.GONE, trip.seatPopup.getVisibility());
    }

    @Test
    public void theFarePanelOfATripPassesOnTheSeatChoiceOfItsFares() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        int position = list.journeyAdapter.items.indexOf(trips(list).get(0));
        // Only the row's holder is needed here, so no seat map is opened; the fare panel is a
        // separate layout on the same holder.
        RalriBexViewHolder trip = (RalriBexViewHolder) HomeFlow.waitFor(() -> list.journeyListRecyclerView.findViewHolderForAdapterPosition(position));
        CytavexSeatSelectionBrandedFareLayout fares = trip.selectWithoutSeatExpandableLayout;
        List<Boolean> shown = new ArrayList<>();
        // Records whatever the layout passes on to its own listener.
        fares.setSeatSelectionListener(shown::add);
        // Calls the listener the layout gave its fare adapter, as a fare row would, to check that
        // the layout forwards the call exactly once with the same value.
        fares.adapter.seatSelectionListener.onSeatSelectionChanged(true);
        assertEquals(Arrays.asList(true), shown);
    }

    /** Picks seat 3 as a woman and confirms; returns the intent of the checkout it starts. */
    private static Intent seatThreeForAWoman(RalriBexActivity list, RalriBexViewHolder trip, CytavexSeatSelectionLayout seats) {
        // Seat 3 is free and sits beside a woman's seat. Child 1 of the popup is the gender it
        // accepts.
        HomeFlow.tapSeat(seats, 3);
        HomeFlow.tap(trip.seatPopup.getChildAt(1));
        // Confirming a selected seat starts the checkout activity, whose intent is then taken off
        // the queue.
        HomeFlow.tap(seats.confirmButton);
        return started(BusPaymentActivity.class);
    }

    @Test
    public void alertsForAFullTripAndForARouteWithoutTripsAreListedAndTheRouteAlertCancelled() throws Exception {
        // busPage must run first, because logIn acts on the main activity it creates.
        busPage();
        HomeFlow.logIn(main);

        // the only trip to Eskişehir is full: its seat map's button opens the trip alert
        RalriBexActivity full = search("İstanbul", "Eskişehir");
        // On a full trip the seat map's confirm button opens the trip alert dialog instead of
        // starting the checkout.
        HomeFlow.tap(seatMap(full, full.journeyAdapter.items.indexOf(trips(full).get(0))).selectSeatExpandableLayout.confirmButton);
        // The alert's mail field is filled in from the logged-in account.
        assertEquals("ayse@example.com", full.busAlertDialog.mailInputLayout.getInputString());
        HomeFlow.tap(full.busAlertDialog.setAlarmButton);
        // runUntil is used instead of waitUntil because the loading indicator's fade would keep
        // the looper from going idle.
        runUntil(full, () -> !full.busAlertDialog.isShowing());
        assertEquals(TextFormatter.translate("journey_list_set_alarm_success_message"), alertMessage());

        // no trip to Bursa: the list offers the route alert
        RalriBexActivity none = search("İstanbul", "Bursa");
        // Finds the alert row by its flag; its holder is read at the same adapter position.
        int row = none.journeyAdapter.items.indexOf(none.journeyAdapter.items.stream().filter(item -> item.isAlertItem).findFirst().get());
        HomeFlow.tap(((RalriBexSetAlertRouteViewHolder) none.journeyListRecyclerView.findViewHolderForAdapterPosition(row)).setRouteAlarmButton);
        HomeFlow.tap(none.routeAlertDialog.routeSetAlarmButton);
        runUntil(none, () -> !none.routeAlertDialog.isShowing());

        // The alerts screen is built directly, not reached through navigation, and it loads both
        // alerts from the server.
        AlertsActivity screen = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        AlertsFragment alerts = HomeFlow.waitFor(() -> (AlertsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.alerts_fragment_container));
        HomeFlow.waitUntil(() -> alerts.pagerAdapter != null);
        // Pager item 0 holds trip alerts and item 1 holds route alerts.
        JourneyAlertsFragment journeys = (JourneyAlertsFragment) alerts.pagerAdapter.getItem(0);
        RouteAlertsFragment routes = (RouteAlertsFragment) alerts.pagerAdapter.getItem(1);
        // Each adapter starts with items that carry an isEmpty flag, so the wait needs a first
        // item that is not marked empty in both tabs before reading destinations.
        HomeFlow.waitUntil(() -> journeys.adapter != null && !journeys.adapter.items.isEmpty() && !journeys.adapter.items.get(0).isEmpty
                && routes.adapter != null && !routes.adapter.items.isEmpty() && !routes.adapter.items.get(0).isEmpty);
        assertEquals("Eskişehir", journeys.adapter.items.get(0).destinationStationName);
        assertEquals("Bursa", routes.adapter.items.get(0).destinationLocationName);

        // cancelling the route alert from its drawn row removes it from the route tab
        HomeFlow.waitUntil(() -> routes.routeAlertsRecyclerView.findViewHolderForAdapterPosition(0) != null);
        // Cancelling takes two steps: the row's cancel button, then the action button of the
        // confirmation dialog it opens.
        HomeFlow.tap(((RouteAlertsViewHolder) routes.routeAlertsRecyclerView.findViewHolderForAdapterPosition(0)).itemRouteCancelButton);
        HomeFlow.tap(routes.cancelDialog.alertCancelActionButton);
        // After cancelling, the route tab's first item is one marked empty.
        HomeFlow.waitUntil(() -> routes.adapter.items.get(0).isEmpty);
    }

    @Test
    public void checkoutRefusesAnEmptyContactAndBuysNothing() throws Exception {
        // checkout() opens the checkout for one passenger on seat 3, with every field still blank.
        BusPaymentActivity checkout = checkout();
        // the contact fields and the terms box are drawn on the page, reached by scrolling it
        HomeFlow.tap(checkout.phoneInputLayout.editText);
        HomeFlow.tap(checkout.mailInputLayout.editText);
        HomeFlow.tap(checkout.termsAndConditionsCheckBox);
        // The purchase is tried with the phone and mail still empty.
        HomeFlow.tap(checkout.purchaseButtonLayout);
        HomeFlow.waitUntil(() -> true);
        assertFalse(checkout.validateContactInfo());
        // The checkout started no activity, so no payment or result screen followed.
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /** The checkout the seat map opens for seat 3 of the first İstanbul - Ankara trip (its passengers need an identity number). */
    private BusPaymentActivity checkout() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara");
        RalriBexViewHolder trip = seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        BusPaymentActivity checkout = Robolectric.buildActivity(BusPaymentActivity.class, seatThreeForAWoman(list, trip, trip.selectSeatExpandableLayout)).setup().get();
        // Waits until the first passenger fragment has its identity-number field, which fill
        // writes to.
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && !checkout.passengerInfoFragment.passengerFragments.isEmpty()
                && checkout.passengerInfoFragment.passengerFragments.get(0).tcInputLayout != null);
        return checkout;
    }

    /** Fills the contact and the passenger (with the given identity number) as the user types them. */
    private static BusPaymentPassengerFragment fill(BusPaymentActivity checkout, String govId) {
        // setText fires the fields' text watchers just as typing would, so any checks that run
        // after typing also run here.
        checkout.phoneInputLayout.editText.setText("5321234567");
        checkout.mailInputLayout.editText.setText("ayse@example.com");
        BusPaymentPassengerFragment passenger = checkout.passengerInfoFragment.passengerFragments.get(0);
        passenger.fullNameInputLayout.editText.setText("Ayşe Yılmaz");
        passenger.tcInputLayout.editText.setText(govId);
        return passenger;
    }

    @Test
    public void aTripThatAsksNoIdentityNumberChecksOutAfterAValidMail() throws Exception {
        // a loading text's fade restarts itself at each end: it runs only while drawn, as on a device
        ShadowView.setUseRealViewAnimations(true);
        RalriBexActivity list = search("İstanbul", "Ankara");
        // the 13:00 trip asks for neither an identity number nor a birth date
        int row = list.journeyAdapter.items.indexOf(trips(list).get(1));
        // Scrolls the second trip into view first, so the tap in seatMap has a drawn row to hit.
        list.journeyListRecyclerView.scrollToPosition(row);
        RalriBexViewHolder trip = seatMap(list, row);
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        // On this trip seat 1 is free. Child 0 of the popup is accepted for it.
        HomeFlow.tapSeat(seats, 1);
        HomeFlow.tap(trip.seatPopup.getChildAt(0));
        HomeFlow.tap(seats.confirmButton);
        BusPaymentActivity checkout = Robolectric.buildActivity(BusPaymentActivity.class, started(BusPaymentActivity.class)).setup().get();
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && !checkout.passengerInfoFragment.passengerFragments.isEmpty());
        checkout.phoneInputLayout.editText.setText("5321234567");
        checkout.passengerInfoFragment.passengerFragments.get(0).fullNameInputLayout.editText.setText("Ali Yılmaz");
        checkout.mailInputLayout.editText.setText("ali@example.com");
        // The insurance offer appears only once the form is complete, so waiting for it also waits
        // for the mail and name checks.
        runUntil(checkout, checkout::isTravelInsuranceVisible);
        assertTrue(checkout.isFormValid());
    }

    @Test
    public void checkoutRefusesAMalformedIdentityNumberAndBuysNothing() throws Exception {
        BusPaymentActivity checkout = checkout();
        // too short: the field's own check (after typing pauses) and the buy button show its error
        BusPaymentPassengerFragment passenger = fill(checkout, "2345");
        // Sleeps in real time so that the pause after typing elapses before the looper is run.
        Thread.sleep(600);
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(checkout.purchaseButtonLayout);
        HomeFlow.waitUntil(() -> true);
        // The error message comes from the field's own check after the 4-digit value.
        assertEquals(TextFormatter.translate("input_tc_missing_error_message"), passenger.tcInputLayout.errorView.getText().toString());

        // eleven digits whose check digits don't add up
        passenger.tcInputLayout.editText.setText("12345678901");
        // Buying again with the 11-digit value reruns the identity check.
        HomeFlow.tap(checkout.purchaseButtonLayout);
        HomeFlow.waitUntil(() -> true);

        // The contact details are valid, so the refusal can only come from the passenger's
        // identity field.
        assertTrue(checkout.validateContactInfo());
        // Compares the identity field's raw status code after the check with the number expected
        // for this value.
        assertEquals(9, passenger.tcInputLayout.status);
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    @Test
    public void aCouponCodeTakesItsDiscountOffTheCheckoutTotal() throws Exception {
        // Logs in before opening the checkout; the coupon section is waited for only after that.
        busPage();
        HomeFlow.logIn(main);
        BusPaymentActivity checkout = checkout();
        HomeFlow.waitUntil(() -> checkout.journeyVoucherContainer.getVisibility() == android.view.View.VISIBLE);
        // Tapping the voucher row opens the code input; the add button sends the code to the
        // server.
        HomeFlow.tap(checkout.findViewById(R.id.bus_journey_voucher_code));
        checkout.journeyVoucherTextInput.setText("YAZ50");
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(checkout.journeyVoucherAddButton);
        // The coupon call goes to the server, so the test waits on the session's voucherResponse
        // with the looper driven by hand.
        runUntil(checkout, () -> checkout.session.voucherResponse != null);

        assertEquals("YAZ50", checkout.session.voucherResponse.couponCode);
        // The first trip costs 450 and the coupon takes 50 off, so the final price is 400.
        assertEquals(400.0, checkout.ticketDraftFinalPrice, 0.001);
        // The total shown on screen carries the same discounted amount.
        assertTrue(checkout.journeyVoucherPrice.getText().toString().contains("400"));
    }

    @Test
    public void aCouponOnTwoSeatsTakesItsDiscountOffBothSeatsAndTheResultDrawsBothTickets() throws Exception {
        // a loading text's fade restarts itself at each end: it runs only while drawn, as on a device
        ShadowView.setUseRealViewAnimations(true);
        // Logs in first, as the coupon test does, before searching.
        busPage();
        HomeFlow.logIn(main);
        RalriBexActivity list = search("İstanbul", "Ankara");
        RalriBexViewHolder trip = seatMap(list, list.journeyAdapter.items.indexOf(trips(list).get(0)));
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        // Both seats get popup child 1, the same choice the single-seat helper makes, so two
        // passengers are created.
        for (int number : new int[]{3, 4}) {
            HomeFlow.tapSeat(seats, number);
            HomeFlow.tap(trip.seatPopup.getChildAt(1));
        }
        HomeFlow.tap(seats.confirmButton);
        BusPaymentActivity checkout = Robolectric.buildActivity(BusPaymentActivity.class, started(BusPaymentActivity.class)).setup().get();
        // Waits for both passenger fragments and for the coupon container before filling anything
        // in.
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && checkout.passengerInfoFragment.passengerFragments.size() == 2 && checkout.journeyVoucherContainer.getVisibility() == android.view.View.VISIBLE);
        checkout.phoneInputLayout.editText.setText("5321234567");
        HomeFlow.tap(checkout.findViewById(R.id.bus_journey_voucher_code));
        checkout.journeyVoucherTextInput.setText("YAZ50");
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(checkout.journeyVoucherAddButton);
        // The coupon is applied once to the order: 2 × 450 = 900, less 50, gives 850, not 800.
        runUntil(checkout, () -> checkout.session.voucherResponse != null);
        // two seats at 450, less 50
        assertEquals(850.0, checkout.ticketDraftFinalPrice, 0.001);

        // paid, the result draws both tickets, the totals and the share button, reached by scrolling
        BusPaymentPassengerFragment second = checkout.passengerInfoFragment.passengerFragments.get(1);
        // pay() fills only the first passenger, so the second passenger's name and identity number
        // are set here.
        second.fullNameInputLayout.editText.setText("Zeynep Yılmaz");
        second.tcInputLayout.editText.setText("10000000078");
        BusPaymentResultActivity result = pay(checkout);
        // One ticket row for each seat.
        HomeFlow.waitUntil(() -> result.ticketsRecyclerView.getChildCount() == 2);
        HomeFlow.tap(result.ticketsRecyclerView.getChildAt(1));
        // The second row shows the second seat picked, seat 4.
        assertEquals("4", ((TextView) result.ticketsRecyclerView.getChildAt(1).findViewById(R.id.item_ticket_seat_number_textView)).getText().toString());
        HomeFlow.tap(result.purchaseDiscountedPrice);
        // The result screen's discounted total matches the checkout's 850.
        assertTrue(result.purchaseDiscountedPrice.getText().toString().contains("850"));
        HomeFlow.tap(result.share);
    }

    @Test
    public void cardPaymentPassesTheBanksThreeDSecurePageAndShowsTheTicket() throws Exception {
        // a loading text's fade restarts itself at each end: it runs only while drawn, as on a device
        ShadowView.setUseRealViewAnimations(true);
        busPage();
        HomeFlow.logIn(main);
        BusPaymentActivity checkout = checkout();
        // pay() fills the form, takes the insurance, goes through the 3-D Secure page and returns
        // the built result screen.
        BusPaymentResultActivity result = pay(checkout);
        // The first adapter item is a ticket item, and its ticket supplies the PNR that the drawn
        // row must show.
        PurchasedBusTicket ticket = ((BusPurchasedTicketItem) result.ticketAdapter.items.get(0)).busTicket;
        // The result screen reports the same order code that the checkout stored when it placed
        // the order.
        assertEquals(checkout.purchaseOrderCode, result.orderCode);

        // the ticket's row is drawn with its PNR, seat and passenger
        android.view.View row = HomeFlow.waitFor(() -> result.ticketsRecyclerView.getChildAt(0));
        assertEquals(ticket.pnrCode, ((TextView) row.findViewById(R.id.item_ticket_pnr_textView)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.item_ticket_seat_number_textView)).getText().toString());
        assertEquals("Ayşe Yılmaz", ((TextView) row.findViewById(R.id.item_ticket_passenger_name_textView)).getText().toString());

        // the tickets tab draws the bought order's row
        BusTicketsFragment orders = (BusTicketsFragment) HomeFlow.ticketsTab(main, 0).fragments.get(0);
        // The tickets tab loads orders from the server, so the wait polls until an order with this
        // checkout's code is among them.
        HomeFlow.waitUntil(() -> orders.ticketsAdapter != null && orders.ticketsAdapter.items != null
                && orders.ticketsAdapter.items.stream().anyMatch(order -> checkout.purchaseOrderCode.equals(order.orderCode)));
        int bought = orders.ticketsAdapter.items.indexOf(orders.ticketsAdapter.items.stream()
                .filter(order -> checkout.purchaseOrderCode.equals(order.orderCode)).findFirst().get());
        // Scrolls to the order, then waits until its holder exists and is shown, so it is really
        // drawn.
        orders.ticketsRecyclerView.scrollToPosition(bought);
        HomeFlow.waitUntil(() -> orders.ticketsRecyclerView.findViewHolderForAdapterPosition(bought) != null
                && orders.ticketsRecyclerView.findViewHolderForAdapterPosition(bought).itemView.isShown());

        // the insurance bought with it: five seconds on, the result asks the server how its sale went
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        HomeFlow.waitUntil(() -> result.travelInsuranceStatusCardView.getVisibility() == android.view.View.VISIBLE);
        // The expected text is built the way a screen would build it: translate, format with the
        // passenger's mail, parse the HTML, then take the plain string so the markup drops out.
        assertEquals(android.text.Html.fromHtml(String.format(TextFormatter.translate("payment_result_travel_insurance_status_success_text"), result.purchasedTickets.get(0).passenger.email)).toString(),
                result.travelInsuranceStatusTextView.getText().toString());
    }

    /** Pays the filled checkout by card through the bank's 3-D Secure page; returns the result screen it opens. */
    private BusPaymentResultActivity pay(BusPaymentActivity checkout) throws Exception {
        // Fills the contact and first passenger with an identity number that passes the check.
        fill(checkout, "10000000146");
        BusPaymentCreditCardFragment card = checkout.paymentOptionsFragment.creditCardFragment;
        // The card fragment's input views exist only after its view is created.
        HomeFlow.waitUntil(() -> card.creditCardInputLayout != null);
        card.creditCardInputLayout.editText.setText("4546711234567894");
        card.expDateInputLayout.editText.setText("12/2030");
        card.cvcInputLayout.editText.setText("123");
        // with the form valid the insurance offer shows, and the purchase takes it or the VIP support
        runUntil(checkout, checkout::isTravelInsuranceVisible);
        // Ticks the insurance box before the terms box and the purchase tap.
        HomeFlow.tap(checkout.travelInsuranceFragment.insuranceCheckBox);
        HomeFlow.tap(checkout.termsAndConditionsCheckBox);
        HomeFlow.tap(checkout.purchaseButtonLayout);

        // The purchase answers with a 3-D Secure fragment whose WebView points at the bank page.
        runUntil(checkout, () -> checkout.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BusPayment3DSecureFragment));
        BusPayment3DSecureFragment bank = (BusPayment3DSecureFragment) checkout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BusPayment3DSecureFragment).findFirst().get();
        // the user approves on the bank's page; the WebView follows its answer to the success address
        HttpURLConnection approve = (HttpURLConnection) new URL(shadowOf(bank.webView).getLastLoadedUrl() + "/confirm?approve=true").openConnection();
        // Redirects are not followed, so the 302 status and its Location header can be read.
        approve.setInstanceFollowRedirects(false);
        approve.setRequestMethod("POST");
        assertEquals(302, approve.getResponseCode());
        // Hands the redirect target to the fragment's WebViewClient as if the page had started
        // loading there; the client reacts to that address.
        shadowOf(bank.webView).getWebViewClient().onPageStarted(bank.webView, approve.getHeaderField("Location"), null);
        // peekNextStartedActivity leaves the intent on the queue, so started() below can still
        // take it.
        runUntil(checkout, () -> shadowOf(checkout).peekNextStartedActivity() != null);

        return Robolectric.buildActivity(BusPaymentResultActivity.class, started(BusPaymentResultActivity.class)).setup().get();
    }
    @Test
    public void theResultOffersTheReturnTripOnAPickedDateAndItsSeatGoesToACheckoutOfTheWayBack() throws Exception {
        // a loading text's fade restarts itself at each end: it runs only while drawn, as on a device
        ShadowView.setUseRealViewAnimations(true);
        busPage();
        // Logs in before the purchase, as the card-payment test does.
        HomeFlow.logIn(main);
        BusPaymentResultActivity result = pay(checkout());

        HomeFlow.tap(result.buyReturnTicketNowTextView);
        // The picker sheet is ready to tap only once its calendar view exists and it is resumed.
        HomeFlow.waitUntil(() -> result.datePickerSheet.calendarView != null && result.datePickerSheet.isResumed());
        // The return date is five days ahead; the same Calendar is used later to check the date
        // the checkout received.
        Calendar back = inDays(5);
        // dayCell finds the cell for that day in the sheet's calendar.
        HomeFlow.tap(HomeFlow.dayCell(result.datePickerSheet, back));
        HomeFlow.tap(result.datePickerSheet.doneTextView);
        // the result screen opens the return list a second after the pick
        runUntil(result, () -> shadowOf(result).peekNextStartedActivity() != null);

        // the list is single-top: the intent (clearing the screens above) brings the outbound list back, which reloads the way back
        Intent wayBack = started(RalriBexActivity.class);
        // The intent carries FLAG_ACTIVITY_CLEAR_TOP; a single-top list that receives it is
        // reused, not created again.
        assertTrue((wayBack.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Drives the existing list controller through pause, stop, newIntent, restart, start and
        // resume, the lifecycle of an activity brought back to the front with a new intent, so the
        // same instance reloads the way back.
        RalriBexActivity returnList = listController.pause().stop().newIntent(wayBack).restart().start().resume().get();
        HomeFlow.waitUntil(() -> !trips(returnList).isEmpty());
        // The way back swaps the places: the origin is now the destination of the first leg.
        assertEquals("Ankara", returnList.originTextView.getText().toString());
        assertEquals("İstanbul", returnList.destinationTextView.getText().toString());
        RalriBexViewHolder trip = seatMap(returnList, returnList.journeyAdapter.items.indexOf(trips(returnList).get(0)));
        BusPaymentActivity checkout = Robolectric.buildActivity(BusPaymentActivity.class, seatThreeForAWoman(returnList, trip, trip.selectSeatExpandableLayout)).setup().get();
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null);

        assertEquals("Ankara", checkout.journeyOriginTextView.getText().toString());
        // The selected trip's departure begins with a yyyy-MM-dd date, so its first 10 characters
        // must match the picked day.
        assertEquals(DateHelper.formatDate(back.getTime(), "yyyy-MM-dd"), checkout.session.selectedGaldaVik.journey.departure.substring(0, 10));
        // The way back's seat map goes through the same seat-3 helper, and the session records
        // seat 3 for its passenger.
        assertEquals(3, (int) checkout.session.busPassengers.get(0).seat);
    }
}
