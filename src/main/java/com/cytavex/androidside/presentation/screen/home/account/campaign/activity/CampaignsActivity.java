/*
 * Hosts the campaigns screen: its layout supplies a container, and once the session is observed it
 * adds a CampaignsFragment there with a slide-in-from-right animation.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;

public class CampaignsActivity extends CytavexActivity {

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_campaigns;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);
        // Each call adds another fragment to the container. super runs first, so the base handling
        // of the session finishes before the fragment is created.
        CampaignsFragment campaignsFragment = new CampaignsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fr = fragmentManager.beginTransaction();
        fr.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
        fr.add(R.id.campaign_container, campaignsFragment, null).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
