package com.cytavex.androidside.presentation.screen.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.JourneyAlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.RouteAlertsFragment;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // Settling comes before the stop so that answers still in flight land in this test and not
        // in the next one.
        HomeFlow.settle();
        // The server is still null when openAlerts was never reached or failed before starting it.
        if (server != null) {
            server.stop();
        }
    }

    /** The account menu starts AlertsActivity; it hosts AlertsFragment with the journey and route tabs. */
    private AlertsFragment openAlerts() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        // The fragment may attach after setup returns, so the main looper runs until the container
        // holds it.
        return HomeFlow.waitFor(() -> (AlertsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.alerts_fragment_container));
    }

    @Test
    public void subscriberWithoutAlertsSeesTheEmptyRowOnBothTabs() throws Exception {
        AlertsFragment alerts = openAlerts();
        HomeFlow.waitUntil(() -> alerts.pagerAdapter != null);
        JourneyAlertsFragment journeys = (JourneyAlertsFragment) alerts.pagerAdapter.getItem(0);
        RouteAlertsFragment routes = (RouteAlertsFragment) alerts.pagerAdapter.getItem(1);

        // Both adapters fill from backend answers on background threads, so the test waits until
        // each holds exactly one row.
        HomeFlow.waitUntil(() -> journeys.adapter != null && journeys.adapter.items.size() == 1
                && routes.adapter != null && routes.adapter.items.size() == 1);
        assertTrue(journeys.adapter.items.get(0).isEmpty);
        assertTrue(routes.adapter.items.get(0).isEmpty);
        assertEquals(journeys.adapter.emptyViewType, journeys.adapter.getItemViewType(0));
        // the toolbar's back arrow leaves the screen
        HomeFlow.tap(alerts.alertsToolbar.getNavigationImage());
        assertTrue(alerts.requireActivity().isFinishing());
    }

    @Test
    public void theRouteTabTappedIsKeptAsTheSelectedTab() throws Exception {
        AlertsFragment alerts = openAlerts();
        HomeFlow.waitUntil(() -> alerts.pagerAdapter != null);
        // Tapping the drawn tab view, not selecting the tab in code, also checks that the tab is
        // shown with a size.
        HomeFlow.tap(alerts.alertsTabLayout.getTabAt(1).view);
        assertEquals(1, alerts.alertsViewPager.getCurrentItem());
        assertEquals(1, alerts.selectedPosition);
    }
}
