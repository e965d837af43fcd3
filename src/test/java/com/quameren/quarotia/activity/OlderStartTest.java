/*
 * Robolectric tests of the older program's start, each running SplashActivity against its own
 * StandInServer and checking which screen opens, what data loaded or which campaign shows.
 * splashToNext is the shared driver, also used by OlderMainFlow, that builds the splash and
 * returns the first intent it starts. Install-referrer campaigns are fed in before the splash
 * through receiveInstallReferrer. stopBackend settles pending work before stopping the server.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.receiver.InstallReferrerReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.client.core.AppDataManager;
import backend.StandInServer;
import core.client.common.data.AirportDataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderStartTest {

    /**
     * Stays null if a test fails before starting it, which stopBackend checks for.
     */
    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // Pending work is settled first, so calls still in flight finish before the server goes
        // away.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** Runs SplashActivity with the given intent and returns the intent of the screen it opens. */
    static Intent splashToNext(Intent launch) {
        // the Facebook SDK's init provider, which the host runs before the app
        com.facebook.FacebookSdk.sdkInitialize(org.robolectric.RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Each poll advances the main looper by 500 ms, running any delayed work posted on it,
        // before checking whether the splash started a screen. waitFor returns the first intent
        // found.
        return HomeFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(splash).getNextStartedActivity();
        });
    }

    @Test
    public void startLoadsThePlacesAndOpensMainActivity() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);

        Intent next = splashToNext(new Intent(Intent.ACTION_MAIN));
        // Printing the reached screen shows where the splash went when the assertion below fails.
        System.out.println("SplashActivity reached " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The lists may still be arriving after the splash has moved on, so both are waited for
        // before MainActivity is built.
        HomeFlow.waitUntil(() -> AirportDataManager.getInstance().busPointCount() > 0
                && AirportDataManager.getInstance().airportCount() > 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.drawerLayout);
    }

    @Test
    public void placesAskedForWhileTheStartStillLoadsThemAreReported() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        boolean[] loaded = new boolean[1];
        // The test passes only if loadData calls back, and the one-element array lets the lambda
        // set the flag.
        AppDataManager.refresh();
        // a place picker opened before the start's lists have come
        AppDataManager.getInstance().loadData(() -> loaded[0] = true);
        HomeFlow.waitUntil(() -> loaded[0]);
    }

    @Test
    public void anInstallReferrersCampaignIsOfferedOnTheFirstStart() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // The referrer is received before the splash runs, so the campaign is present on the first
        // start.
        receiveInstallReferrer("ad=Bahar&kod=BAHAR15&tur=otobus&indirim=yuzde&indirimdeger=15&kosul=buyuk&kosuldeger=100");
        Intent next = splashToNext(new Intent(Intent.ACTION_MAIN));
        HomeFlow.waitUntil(() -> AirportDataManager.getInstance().busPointCount() > 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main screen's login prompt carries the referred campaign's percentage discount.
        assertEquals("Otobüs biletlerinde %15 indirim için giriş yapın.", main.campaignLoginText.getText().toString());
    }

    @Test
    public void aCampaignLinkForAKindOfTripThisVersionLacksStillOpensMainActivity() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("quarotia://kampanya?ad=Otel&kod=OTEL10&tur=otel&indirim=yuzde&indirimdeger=10&kosul=buyuk&kosuldeger=100"));
        // The link names a kind of trip this program has no page for, and the splash must still
        // reach MainActivity.
        assertEquals(MainActivity.class.getName(), splashToNext(link).getComponent().getClassName());
    }

    @Test
    public void anInstallReferrerWithAPercentSignInItsCampaignLeavesTheStartGoing() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // receiveInstallReferrer encodes the raw percent sign, so it arrives inside the campaign
        // text, and the start must carry on past it.
        receiveInstallReferrer("ad=Bahar 15% indirim&kod=BAHAR15");
        assertEquals(MainActivity.class.getName(), splashToNext(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
    }

    @Test
    public void aSearchLinkOpensTheBusTripsOfItsPlacesAndDay() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // A first plain start loads the places, so the link's place names can be matched
        // afterwards.
        splashToNext(new Intent(Intent.ACTION_MAIN));
        HomeFlow.waitUntil(() -> AirportDataManager.getInstance().busPointCount() > 0);

        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("quarotia://ara?tur=otobus&nereden=istanbul&nereye=ankara&gidistarih=20-12-2026"));
        Intent next = splashToNext(link);
        assertEquals(BusVoyageActivity.class.getName(), next.getComponent().getClassName());
        // The link's place names arrive as the ids 1 and 2 in fromID and whereID.
        assertEquals(1, next.getIntExtra("fromID", 0));
        assertEquals(2, next.getIntExtra("whereID", 0));
        // A link with no return date opens a one-way search, and fromDeepLink marks that the
        // screen came from a link.
        assertEquals(false, next.getBooleanExtra("isTwoWay", true));
        assertEquals(true, next.getBooleanExtra("fromDeepLink", false));
    }

    /** Hands the store's install broadcast, with the given campaign, to the manifest's InstallReferrerReceiver. */
    private static void receiveInstallReferrer(String campaign) {
        // The campaign is URI-encoded into utm_content, so its own & and = stay inside that one
        // referrer parameter.
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=kampanya&utm_content="
                + Uri.encode(campaign));
        // Only receivers registered in the manifest for this action are found, and onReceive is
        // called directly on each InstallReferrerReceiver among them, since no broadcast is sent.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(install)) {
            if (receiver instanceof InstallReferrerReceiver) {
                receiver.onReceive(RuntimeEnvironment.getApplication(), install);
            }
        }
    }
}
