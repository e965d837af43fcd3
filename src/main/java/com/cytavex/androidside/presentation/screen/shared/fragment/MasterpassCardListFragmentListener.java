package com.cytavex.androidside.presentation.screen.shared.fragment;

import app.masterpass.adapter.MasterpassCardAdapter;

/**
 * The card list's listener: the rows reach their MasterpassCardListFragment through it.
 */
public class MasterpassCardListFragmentListener implements MasterpassCardAdapter.MasterpassCardListener {

    public final MasterpassCardListFragment cardListFragment;

    public MasterpassCardListFragmentListener(MasterpassCardListFragment cardListFragment) {
        this.cardListFragment = cardListFragment;
    }
}
