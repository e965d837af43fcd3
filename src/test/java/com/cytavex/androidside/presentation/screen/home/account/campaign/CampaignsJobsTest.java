/*
 * Checks CampaignsActivity's two tabs against a StandInServer: the member tab at pager index 0
 * after a login, and the all-campaigns tab at index 1 for a guest. Both tests start MainActivity
 * through SplashScreen first, then build CampaignsActivity directly and wait for CampaignsFragment
 * and its pager adapter before reading a tab. The guest test also detaches and reattaches the
 * all-campaigns page to check that rebuilding its view does not add the list again.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.account.campaign.activity.CampaignsActivity;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CampaignsJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // The server is stopped only after HomeFlow.settle returns.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** A member's first tab lists the partner campaign of the member's trip with that partner. */
    @Test
    public void myCampaignsListsThePartnerCampaignOfTheMembersTrip() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // Logging in before CampaignsActivity is built is what fills the member tab.
        HomeFlow.logIn(HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN))));
        CampaignsActivity activity = Robolectric.buildActivity(CampaignsActivity.class).setup().get();
        CampaignsFragment campaigns = HomeFlow.waitFor(() -> (CampaignsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.campaign_container));
        HomeFlow.waitUntil(() -> campaigns.pagerAdapter != null);
        com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment mine =
                (com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment) campaigns.pagerAdapter.getItem(0);
        // The recycler view is null until the page's view is built, so the lambda returns null and
        // the wait keeps polling rather than failing.
        com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.UserCampaignsViewHolder row = HomeFlow.waitFor(() -> mine.userRecyclerView == null ? null
                : (com.cytavex.androidside.presentation.screen.home.account.campaign.viewholder.UserCampaignsViewHolder) mine.userRecyclerView.findViewHolderForAdapterPosition(0));
        assertEquals("Dönüş biletinde %10 indirim", row.campaignTitle.getText().toString());
    }

    /** The account menu starts CampaignsActivity; its second tab lists all campaigns. */
    @Test
    public void allCampaignsListsTheRunningOnesAndAsksAGuestToLogIn() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        CampaignsActivity activity = Robolectric.buildActivity(CampaignsActivity.class).setup().get();
        CampaignsFragment campaigns = HomeFlow.waitFor(() -> (CampaignsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.campaign_container));
        HomeFlow.waitUntil(() -> campaigns.pagerAdapter != null);
        AllCampaignsFragment all = (AllCampaignsFragment) campaigns.pagerAdapter.getItem(1);

        // Polling on a non-empty list, since the adapter can exist before the server's answer has
        // filled it.
        HomeFlow.waitUntil(() -> all.campaignsAdapter != null && !all.campaignsAdapter.items.isEmpty());
        // The server sends only the campaign still running; the expired one is not listed.
        assertEquals(1, all.campaignsAdapter.items.size());
        assertEquals("Erken Rezervasyon", all.campaignsAdapter.items.get(0).name);
        // For a guest the login prompt is visible above the list.
        assertEquals(View.VISIBLE, all.loginContainer.getVisibility());

        // the list's view built again, as when its page comes back from the back stack, lists it once
        campaigns.getChildFragmentManager().beginTransaction().detach(all).commitNow();
        // commitNow runs each transaction at once, so the view is destroyed and then built again
        // before the checks.
        campaigns.getChildFragmentManager().beginTransaction().attach(all).commitNow();
        HomeFlow.settle();
        // Still a single item shows that rebuilding the view does not append the server's list a
        // second time.
        assertEquals(1, all.campaignsAdapter.items.size());
        assertEquals("Erken Rezervasyon", all.campaignsAdapter.items.get(0).name);
    }
}
