/*
 * Drives MainActivity under Robolectric against a StandInServer, covering the place pickers on
 * each search page, the live support tab, the banner dialog, the suggested-update snackbar and
 * links that open the app. Each test reaches MainActivity by handing a launch intent to
 * HomeFlow.splashToMain and passing the intent it returns to HomeFlow.startMain. The server field
 * is shared between home() and the tests. A test that needs its own server data or a link intent
 * starts the server itself, and the @After method stops whichever server was started.
 */
package com.cytavex.androidside.presentation.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytavex.androidside.presentation.dialog.BannerWebDialogFragment;
import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.common.AppConstants;
import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // The server is stopped only after HomeFlow.settle returns. The null check covers a test
        // that fails before any server was started.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    private MainActivity home() throws Exception {
        // A server is started here only when none exists yet, so a test that already started one
        // with its own data file keeps it.
        if (server == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
        }
        return HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void typingOnEachProductPageAndTappingTheDrawnRowPicksThePlace() throws Exception {
        MainActivity main = home();
        FindGaldaVikFragment bus = HomeFlow.searchPage(main, FindGaldaVikFragment.class);
        // Each page gets the same two-step pick through its own place field id and the TextView
        // that shows the choice.
        picksEskisehirThenIstanbul(bus, R.id.find_bus_journey_from_where_layout, bus.fromWhereTextView);
        // the swap icon moves the picked place to the other side
        HomeFlow.tap(bus.swapImageView);
        // After the pick, İstanbul sat on the from side, so after the swap it must be found on the
        // to side.
        assertTrue(bus.toWhereTextView.getText().toString().contains("İstanbul"));
        FindFlightJourneyFragment flight = HomeFlow.searchPage(main, FindFlightJourneyFragment.class);
        picksEskisehirThenIstanbul(flight, R.id.find_flight_journey_from_where_layout, flight.fromWhereTextView);
        FindHotelReservationFragment hotel = HomeFlow.searchPage(main, FindHotelReservationFragment.class);
        // The hotel page is checked through its to-where field, where the bus, flight and ferry
        // pages use their from-where field.
        picksEskisehirThenIstanbul(hotel, R.id.find_hotel_reservation_to_where_layout, hotel.toWhereTextView);
        FindFerryJourneyFragment ferry = HomeFlow.searchPage(main, FindFerryJourneyFragment.class);
        picksEskisehirThenIstanbul(ferry, R.id.find_ferry_journey_from_where_layout, ferry.fromWhereTextView);

        FindRentCarFragment car = HomeFlow.searchPage(main, FindRentCarFragment.class);
        HomeFlow.pickPlace(car, R.id.find_rent_car_from_pick_up_layout, "eski", "Eskişehir");
        // Both rent-car fields show the whole row label for the query, which is more than the city
        // name the other pages show.
        assertEquals("Eskişehir Şehir Merkezi", car.pickUpLocationTextView.getText().toString());
        HomeFlow.pickPlace(car, R.id.find_rent_car_from_deliver_layout, "eski", "Eskişehir");
        assertEquals("Eskişehir Şehir Merkezi", car.dropLocationTextView.getText().toString());
    }

    /** Picks Eskişehir, then İstanbul, in the page's place field; the field shows each. */
    private static void picksEskisehirThenIstanbul(androidx.fragment.app.Fragment page, int placeField, TextView shown) {
        HomeFlow.pickPlace(page, placeField, "eski", "Eskişehir");
        assertEquals("Eskişehir", shown.getText().toString());
        // a dotted capital İ folds to "i": "ist" finds İstanbul
        HomeFlow.pickPlace(page, placeField, "ist", "İstanbul");
        // Only containment is asserted, so the field may show more text around the city name.
        assertTrue(shown.getText().toString().contains("İstanbul"));
    }

    @Test
    public void liveSupportTabOpensTheSupportSiteInTheWebView() throws Exception {
        MainActivity main = home();
        // Index 2 of the bottom navigation is the live support page, which the wait confirms
        // through mainViewPager.
        HomeFlow.tapNavItem(main, 2);
        HomeFlow.waitUntil(() -> main.mainViewPager.getCurrentItem() == 2);

        SysaViaWebFragment support = main.sysaViaFragment;
        String loaded = shadowOf(support.webView).getLastLoadedUrl();
        // The loaded URL is the failure message, and only its prefix is compared, so anything the
        // fragment appends after the contact URL still passes.
        assertTrue(loaded, loaded.startsWith(app.documents.urls.DocumentIds.CONTACT_URL));
    }

    @Test
    public void bannerPopUpShowsTheBannerTitleAndText() throws Exception {
        MainActivity main = home();
        BannerWebDialogFragment dialog = new BannerWebDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.WEB_VIEW_SOURCE, "<p>Half price</p>");
        bundle.putString("title", "Summer deal");
        dialog.setArguments(bundle);
        // The dialog shares MainActivity's session, set before show so it is already there when
        // the dialog's view is built.
        dialog.session = main.session;
        dialog.show(main.getSupportFragmentManager(), dialog.getTag());
        HomeFlow.waitUntil(() -> dialog.getView() != null);

        // The title is taken as the first child of the dialog's root view, so this relies on the
        // title coming first in the layout.
        TextView title = (TextView) ((ViewGroup) dialog.getView()).getChildAt(0);
        assertEquals("Summer deal", title.getText().toString());
        // The HTML given under WEB_VIEW_SOURCE must reach the WebView unchanged, through
        // loadDataWithBaseURL.
        assertEquals("<p>Half price</p>", shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void suggestedUpdateOpensTheStorePage() throws Exception {
        Gson gson = new Gson();
        // The server's data is copied from stubs/backend/data.json, and only the AppVersion group
        // gets SuggestUpdate raised to 99.0.0, which is meant to be above the installed version.
        JsonObject data = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs", "backend", "data.json")), StandardCharsets.UTF_8), JsonObject.class);
        data.getAsJsonArray("parameters").forEach(group -> {
            if ("AppVersion".equals(group.getAsJsonObject().get("name").getAsString())) {
                group.getAsJsonObject().getAsJsonObject("parameters").addProperty("SuggestUpdate", "99.0.0");
            }
        });
        Path file = Files.createTempFile("standin", ".json");
        Files.write(file, gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        // The server is started from the edited temp file before home() runs, so home() reuses it
        // instead of starting the default one.
        server = StandInServer.start(StandInServer.DEFAULT_PORT, file);

        MainActivity main = home();
        // The snackbar's action button is looked up by the Material library's id inside
        // rootLayout.
        View action = main.rootLayout.findViewById(com.google.android.material.R.id.snackbar_action);
        HomeFlow.tap(action);

        // Tapping the action must start a VIEW intent whose data string contains the app's own
        // package name; the data string is also the failure message.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().contains(main.getPackageName()));
    }

    @Test
    public void airportLinkOpensTheFlightPageFromTheAirportsCity() throws Exception {
        // This test starts the server itself rather than calling home(), because the app must be
        // opened with a VIEW link in place of ACTION_MAIN.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.example/havaalanlari/antalya-havalimani"))));
        // Item 0 of the main pager is the search fragment, and its inner pager holds the bus page
        // at 0 and the flight page at 1.
        ValraFenFragment search = (ValraFenFragment) main.fragmentAdapter.getItem(0);
        FindFlightJourneyFragment flight = (FindFlightJourneyFragment) search.pagerAdapter.getItem(1);
        // the search page turns to the flight page a moment after it starts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The wait needs both the pager on the flight page and the flight page's from-location
        // set, since the text fields are checked only after that.
        HomeFlow.waitUntil(() -> search.journeyTypeViewPager.getCurrentItem() == 1 && flight.selectedFromWhereFlightLocation != null);
        assertEquals("Antalya", flight.fromWhereTextView.getText().toString());
        assertEquals("Ankara", flight.toWhereTextView.getText().toString());
    }

    @Test
    public void hotelLinkTakesTheStayOfTheLink() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.travelapp.example/oteller/antalya-otelleri/grand-resort-12_12/20300601-20300605/ad2-chld0"))));
        // The link's stay segment 20300601-20300605 must become the session's hotel join date and
        // exit date; each is formatted back as yyyyMMdd to compare.
        assertEquals("20300601", new java.text.SimpleDateFormat("yyyyMMdd").format(main.session.selectedHotelJoinDate.getTime()));
        assertEquals("20300605", new java.text.SimpleDateFormat("yyyyMMdd").format(main.session.selectedHotelExitDate.getTime()));
    }

    @Test
    public void busLinkOpensTheBusPageWithTheRouteOfTheLink() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.example/otobus-bileti/ankara-bursa"));
        Intent next = HomeFlow.splashToMain(link);
        // SplashScreen passes the whole link on to MainActivity as a string under FROM_INTENT.
        assertEquals(link.getData().toString(), next.getStringExtra(AppConstants.FROM_INTENT));

        MainActivity main = HomeFlow.startMain(next);
        // A bus link leaves the main pager on the search tab, index 0.
        assertEquals(0, main.mainViewPager.getCurrentItem());
        ValraFenFragment search = (ValraFenFragment) main.fragmentAdapter.getItem(0);
        FindGaldaVikFragment bus = (FindGaldaVikFragment) search.pagerAdapter.getItem(0);
        // the bus page takes the route over from the session once, when it starts
        HomeFlow.waitUntil(() -> bus.selectedFromWhereBusLocation != null && bus.selectedToWhereBusLocation != null);
        assertEquals("Ankara", bus.fromWhereTextView.getText().toString());
        assertEquals("Bursa", bus.toWhereTextView.getText().toString());
        // A null session field shows the route was taken over and cleared, so it is not applied a
        // second time.
        assertNull(main.session.deeplinkOriginBusLocation);
    }
}
