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
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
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

        HomeFlow.waitUntil(() -> all.campaignsAdapter != null && !all.campaignsAdapter.items.isEmpty());
        // The server sends only the campaign still running; the expired one is not listed.
        assertEquals(1, all.campaignsAdapter.items.size());
        assertEquals("Erken Rezervasyon", all.campaignsAdapter.items.get(0).name);
        assertEquals(View.VISIBLE, all.loginContainer.getVisibility());
    }
}
