/*
 * Sends tab-selection events from the CampaignsFragment tab bar to the fragment's analytics and
 * records in the fragment which tab was left. Reselecting a tab does nothing.
 */
package account.campaign.listener;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;

public class CampaignsTabListener implements TabLayout.OnTabSelectedListener {

    public final CampaignsFragment fragment;

    public CampaignsTabListener(CampaignsFragment campaignsFragment) {
        this.fragment = campaignsFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Stores the position of the tab passed to onTabUnselected in the fragment.
        fragment.tabPosition = tab.getPosition();
        // Logged at error level with the position turned into text, for example "1".
        Log.e("onTabUnselected: ", tab.getPosition() + "");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only positions 0 and 1 send an event, both under the "My Tickets" category; any other
        // position sends nothing. The action and label strings go out exactly as written.
        switch (tab.getPosition()) {
            case 0:
                fragment.analyticsInterface.trackEventWithCategory("My Tickets", "Flight Tickets", "Clicked on Bus button");
                break;
            case 1:
                fragment.analyticsInterface.trackEventWithCategory("My Tickets", "Bus Tickets", "Clicked on Flight button");
                break;
        }
    }
}
