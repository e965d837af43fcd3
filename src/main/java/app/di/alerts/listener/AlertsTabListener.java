/*
 * Links the alerts TabLayout to AlertsFragment through the fragment's public fields. Selecting a
 * tab writes selectedPosition and logs an analytics event through analyticsInterface, unselecting
 * only writes an error-level log line, and reselecting does nothing.
 */
package app.di.alerts.listener;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

/**
 * Sends one analytics event per tab position and stores the selected tab's position on the fragment.
 */
public class AlertsTabListener implements TabLayout.OnTabSelectedListener {
    public final AlertsFragment fragment;

    public AlertsTabListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This is written before the switch, so a tab at position 2 or later still updates
        // selectedPosition even though no event is sent.
        fragment.selectedPosition = tab.getPosition();
        switch (tab.getPosition()) {
            case 0: {
                // Position 0 is reported as Journey Alerts and 1 as Route Alerts, so reordering
                // the tabs would mislabel these events.
                fragment.analyticsInterface.trackEventWithCategory("Membership", "My Bus Journey Alerts", "Clicked on Journey Alerts Tab");
            }
            break;

            case 1: {
                fragment.analyticsInterface.trackEventWithCategory("Membership", "My Bus Route Alerts", "Clicked on Route Alerts Tab");
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.e("onTabUnselected : ", "" + tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
