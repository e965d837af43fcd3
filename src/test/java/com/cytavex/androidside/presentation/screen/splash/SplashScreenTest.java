/*
 * Robolectric tests that start the app from a plain ACTION_MAIN intent, follow SplashScreen into
 * MainActivity, and check where each start ends up against a local StandInServer. Each test starts
 * the server on its default port and keeps it in the server field, so the @After method can stop
 * it once HomeFlow.settle has run. Server data and routes are changed before the splash is
 * started. Two tests follow the splash's next intent into MainActivity and inspect its adapters,
 * session and saved preferences. The third builds SplashScreen directly and checks that a failed
 * session call keeps it on screen.
 */
package com.cytavex.androidside.presentation.screen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppConstants;
import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /**
     * Set by each test; it stays null if a test fails before the server starts, which is why
     * teardown checks it.
     */
    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // Settle runs while the server is still up, before it is stopped.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startReachesMainActivityWithThePagesOfTheEnabledVerticals() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);

        // splashToMain gets the same ACTION_MAIN intent a launcher sends and returns the intent
        // the splash started next; its component names the activity that was reached.
        Intent next = HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN));
        System.out.println("SplashScreen reached " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = HomeFlow.startMain(next);
        // Page 0 of MainActivity's top-level adapter is the search pager; that fragment's own
        // pagerAdapter holds one page per enabled vertical, and its items are read in tab order.
        ValraFenFragment search = (ValraFenFragment) main.fragmentAdapter.getItem(0);
        List<Class<?>> pages = new ArrayList<>();
        for (CytavexFragment page : search.pagerAdapter.items) {
            pages.add(page.getClass());
        }
        // tr-TR offers all five verticals: bus, flight, hotel, car, ferry in the fixed tab order
        assertEquals(Arrays.asList(FindGaldaVikFragment.class, FindFlightJourneyFragment.class, FindHotelReservationFragment.class,
                FindRentCarFragment.class, FindFerryJourneyFragment.class), pages);
        // The top-level adapter has 4 pages, a count separate from the five search tabs above.
        assertEquals(4, main.fragmentAdapter.getCount());
    }

    @Test
    public void firstStartFromRomaniaTakesAndKeepsTheLeu() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // The country is written into the server's store before the splash runs, so the very first
        // start already sees RO.
        server.store.data.addProperty("ipCountry", "RO");

        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        assertEquals("RON", main.session.currencyReferenceCode);
        assertEquals("lei", main.session.currencySymbol);
        // the next start reads the currency saved here
        assertEquals("RON", PreferenceManager.getDefaultSharedPreferences(main).getString("Locale.Helper.Selected.CURRENCY", null));
    }

    @Test
    public void splashStaysAndReportsTheErrorWhenTheSessionCallFails() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // route is not public, so it is reached by reflection; the handler registered for
        // client/getsession throws ApiError on every call, which makes the session request fail.
        Method route = StandInServer.class.getDeclaredMethod("route", String.class, StandInServer.Route.class);
        route.setAccessible(true);
        route.invoke(server, "client/getsession", (StandInServer.Route) call -> {
            throw new StandInServer.ApiError("Error", "session refused");
        });

        HomeFlow.signPackage();
        // setup() drives the splash through create, start and resume; it is built directly, not
        // through splashToMain, because no next intent is expected.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Boolean.TRUE.equals also copes with initialError still holding null while the request is
        // in flight.
        HomeFlow.waitUntil(() -> Boolean.TRUE.equals(splash.viewModel.initialError.getValue()));

        assertNull(splash.viewModel.initialValuesResponse.getValue());
        // A null next activity shows the splash did not move on to MainActivity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
