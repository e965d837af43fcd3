/*
 * Hosts the alerts screen as a standalone activity: once the base session observation has run, it
 * adds a new AlertsFragment to the layout's alerts container with slide animations.
 */
package com.cytavex.androidside.presentation.screen.alerts.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

import androidx.fragment.app.FragmentTransaction;

public class AlertsActivity extends CytavexActivity {

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_alerts;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        // super is called before the fragment is added, so the fragment is attached only after the
        // base handling has finished.
        super.observeSession(savedInstanceState);
        AlertsFragment fragment = new AlertsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left);
        // The container id must exist in the layout returned by getLayoutId, or the transaction
        // fails when it executes.
        transaction.add(R.id.alerts_fragment_container, fragment, null);
        transaction.commit();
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
