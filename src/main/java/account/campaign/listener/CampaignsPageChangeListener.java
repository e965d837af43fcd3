/*
 * Reacts to ViewPager page changes on CampaignsFragment by updating the analytics screen name and
 * the session's tracking fields; the scroll callbacks do nothing.
 */
package account.campaign.listener;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;

public class CampaignsPageChangeListener implements ViewPager.OnPageChangeListener {

    public final CampaignsFragment fragment;

    public CampaignsPageChangeListener(CampaignsFragment campaignsFragment) {
        this.fragment = campaignsFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 counts as bus, and every other position, for example 1, sets the flight
        // name. The analytics call and session.trackScreenName always receive the same string.
        switch (position) {
            case 0:
                fragment.analyticsInterface.setScreenName("Home Bus Tickets");
                fragment.session.trackScreenName = "Home Bus Tickets";
                break;
            default:
                fragment.analyticsInterface.setScreenName("Home Flight Tickets");
                fragment.session.trackScreenName = "Home Flight Tickets";
        }

        // Stored for every page after the name is set, so session.ticketPosition matches the last
        // selected page.
        fragment.session.ticketPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
