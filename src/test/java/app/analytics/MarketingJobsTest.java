/*
 * Robolectric tests that open the home screen through HomeFlow against a local server, run a bus
 * search or an install broadcast, and check what the trackers, the server's event store, the
 * current user's attributes and the login dialog received. home() starts the server before the
 * splash, so the start's requests have somewhere to go. The install test sends its broadcast
 * before home(), so the stored referrer is already there when the main screen starts. warehouseGot
 * reads the server's stored events, and stopBackend settles pending work before stopping the
 * server.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.util.InstallReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.useinsider.insider.Insider;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.storage.StorageKeys;
import app.util.DateHelper;
import backend.StandInServer;

/**
 * The app's events as its screens send them: a bus search reaches Google Analytics, Firebase, the
 * data warehouse and the Insider user, and shows the in-app message whose rule it meets; an install
 * referrer is kept and offered at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingJobsTest {

    /**
     * Stays null until home() runs, which is why teardown checks it before stopping.
     */
    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // HomeFlow is settled before the server stops, so whatever settle waits for still finishes
        // against a live server.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    private MainActivity home() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        return HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    /**
     * Returns true at the first stored event whose category and action both equal the arguments;
     * an event lacking either key is skipped instead of failing in getAsString.
     */
    private boolean warehouseGot(String category, String action) {
        for (JsonElement event : server.store.events()) {
            JsonObject e = event.getAsJsonObject();
            if (e.has("category") && category.equals(e.get("category").getAsString())
                    && e.has("action") && action.equals(e.get("action").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void busSearchReachesTheTrackers() throws Exception {
        MainActivity main = home();
        FindGaldaVikFragment bus = searchBus(main, "Ankara");

        Bundle search = null;
        // Keeps the params of the last search_bus event; if none was logged, search stays null and
        // the getString calls below throw.
        for (FirebaseAnalytics.LoggedEvent event : main.firebaseAnalytics.loggedEvents) {
            if (event.name.equals("search_bus")) {
                search = event.params;
            }
        }
        assertEquals("\u0130stanbul", search.getString("origin"));
        assertEquals("Ankara", search.getString("destination"));
        // The fragment's own selected date is formatted the way the event carries it, eight digits
        // with the year first, so the test holds whatever day tomorrow is.
        assertEquals(DateHelper.formatDate(bus.selectedDate.getTime(), "yyyyMMdd"), search.getString("date_in"));

        assertTrue(main.tracker.hits.stream().anyMatch(hit -> "Bus Main Page".equals(hit.get("&ec")) && "Clicked Bus Search".equals(hit.get("&ea"))));
        assertEquals("Ankara", Insider.Instance.getCurrentUser().customAttributes.get("last_bus_searched_arrival"));
        // Checked last and by polling, since the events reach the server's store after the search
        // rather than during it.
        HomeFlow.waitUntil(() -> warehouseGot("Bus Main Page", "Clicked Bus Search"));
    }

    /** Taps the bus page's fields for a search from Istanbul to the station for tomorrow and its find button. */
    private static FindGaldaVikFragment searchBus(MainActivity main, String to) {
        // The bus search is the first page of the home adapter's first fragment, inside its own
        // pager; both casts fail if that page order changes.
        FindGaldaVikFragment bus = (FindGaldaVikFragment) ((ValraFenFragment) main.fragmentAdapter.getItem(0)).pagerAdapter.getItem(0);
        // The place pickers need both the drawn view and the session's bus locations, so both are
        // waited for first.
        HomeFlow.waitUntil(() -> bus.getView() != null && main.session.busLocations != null);
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_from_where_layout, "ist", "\u0130stanbul");
        HomeFlow.pickPlace(bus, R.id.find_bus_journey_to_where_layout, to, to);
        HomeFlow.tap(bus.tomorrowButton);
        // Runs the main looper's queued work so the tomorrow tap has taken effect before the find
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFlow.tap(bus.findButton);
        return bus;
    }

    /** Searches the bus trips from Istanbul to the station for tomorrow; returns the list it opens, drawn. */
    private static RalriBexActivity busList(MainActivity main, String to) {
        searchBus(main, to);
        // Polls until the search has started the next activity, then builds the list screen from
        // that intent.
        Intent intent = HomeFlow.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RalriBexActivity list = Robolectric.buildActivity(RalriBexActivity.class, intent).setup().get();
        HomeFlow.waitUntil(() -> list.journeyAdapter.items != null && !list.journeyAdapter.items.isEmpty());
        // One more second of main-looper time lets delayed UI such as the in-app header be drawn
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void inAppMessageShowsAfterTheSearchItsRuleNamesAndNotBefore() throws Exception {
        MainActivity main = home();
        // Both searches run on the same main screen: the İzmir list must show no header, while the
        // Ankara list shows the message whose rule names that city.
        assertNull(busList(main, "\u0130zmir").findViewById(R.id.headerTv));
        TextView message = busList(main, "Ankara").findViewById(R.id.headerTv);
        assertEquals("Ankara otob\u00fcs biletlerinde %10 indirim", message.getText().toString());
        assertTrue(message.isShown());
    }

    @Test
    public void installReferrerTicketIsOfferedForLoginAtTheNextStart() throws Exception {
        CytavexApplication app = (CytavexApplication) RuntimeEnvironment.getApplication();
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=ticket_share").putExtra("label", "PNR4711");
        // the broadcast as the manifest's InstallReceiver gets it
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(install)) {
            // Only the InstallReceiver is called, so the three checks below show that it forwards
            // the referrer to the campaign receiver and the attribution SDK as well as storing the
            // label.
            if (receiver instanceof InstallReceiver) {
                receiver.onReceive(app, install);
            }
        }
        assertEquals("PNR4711", app.localStorage.getString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, null));
        assertEquals("utm_source=ticket_share", CampaignTrackingReceiver.lastReferrer);
        assertTrue(Adjust.referrers.contains("utm_source=ticket_share"));

        MainActivity main = home();
        // 100 ms of main-looper time lets the start post the login dialog before it is searched
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls until a LoginDialogFragment is among the screen's fragments; returning null means
        // not yet.
        LoginDialogFragment login = HomeFlow.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof LoginDialogFragment) {
                    return (LoginDialogFragment) f;
                }
            }
            return null;
        });
        assertEquals("PNR4711", login.ticketInfo);
        // The stored ticket is removed once offered, so a later start does not offer it again.
        assertNull(app.localStorage.getString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, null));
    }
}
