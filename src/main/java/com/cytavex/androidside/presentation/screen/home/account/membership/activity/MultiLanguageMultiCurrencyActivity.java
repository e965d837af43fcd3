/*
 * Hosts a MainAccountFragment in the languageCurrencyFrameLayout container and sets its isActivity
 * flag. observeSession runs the superclass logic first, then either flags a fragment already
 * attached to that container or adds a new one and flags it.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import androidx.fragment.app.FragmentTransaction;

public class MultiLanguageMultiCurrencyActivity extends CytavexActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_language_multi_currency;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        MainAccountFragment fragment = new MainAccountFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A fragment manager restored after recreation can already hold a MainAccountFragment
        // here; flagging that one and returning avoids stacking a second copy, and the instance
        // built above is then simply dropped.
        if (supportFragmentManager.findFragmentById(R.id.languageCurrencyFrameLayout) instanceof MainAccountFragment) {
            ((MainAccountFragment) supportFragmentManager.findFragmentById(R.id.languageCurrencyFrameLayout)).isActivity = true;
            return;
        }
        // The transaction is built directly on the support fragment manager and is committed only
        // when no MainAccountFragment is hosted yet.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.languageCurrencyFrameLayout, fragment, null);
        transaction.commit();

        // commit only schedules the transaction, so this flag still lands on the very instance
        // that gets attached.
        fragment.isActivity = true;
    }
}
