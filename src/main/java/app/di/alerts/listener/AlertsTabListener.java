package app.di.alerts.listener;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

/**
 * Sends one analytics event per tab position and stores a tab position on the fragment.
 */
public class AlertsTabListener implements TabLayout.d_2 {
    public final AlertsFragment fragment;

    public AlertsTabListener(AlertsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // Position 0 is the journey alerts tab and 1 the route alerts tab; any other position
        // sends no event.
        switch (tab.position) {
            case 0: {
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
    public void b(TabLayout.g_2 tab) {
        // The fragment's selectedPosition is written only here.
        fragment.selectedPosition = tab.position;
        Log.e("onTabUnselected : ", "" + tab.position);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }
}
