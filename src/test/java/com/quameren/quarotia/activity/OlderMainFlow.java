/*
 * Base class for the flow tests. Before each test it starts StandInServer, runs the splash through
 * OlderStartTest.splashToNext, waits for bus points to load and builds MainActivity into main for
 * subclasses; after each test it stops the server.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import backend.StandInServer;

/** The older program started to its MainActivity, with the backend stand-in running, for the flow tests. */
abstract class OlderMainFlow {

    StandInServer server;
    MainActivity main;

    @Before
    public void startAtMain() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        Intent next = OlderStartTest.splashToNext(new Intent(Intent.ACTION_MAIN));
        HomeFlow.waitUntil(() -> core.client.common.data.AirportDataManager.getInstance().busPointCount() > 0);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @After
    public void stopBackend() {
        // server stays null if start threw, so the check keeps this teardown from adding a second
        // failure.
        if (server != null) {
            server.stop();
        }
    }
}
