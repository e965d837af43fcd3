/*
 * Builds a three-row list whose translated titles are filled in observeSession; a tap on a row
 * opens AboutUsStaticActivity with the matching entry of urls and the row's title as extras. The
 * urls array and the titles list run in parallel: a row position indexes both, so their orders
 * must match. The adapter is created only once the session is observed, and the toolbar's back
 * image calls onBackPressed.
 */
package com.cytavex.androidside.presentation.screen.aboutus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.common.AppConstants;
import app.di.aboutus.adapter.AboutUsAdapter;
import app.documents.urls.DocumentIds;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * About us, from the account menu: a list of the company's pages (terms of use, privacy policy,
 * contact), each opened in AboutUsStaticActivity.
 */
public class AboutUsActivity extends CytavexActivity {

    @BindView(R.id.about_us_recyclerView)
    public CytavexRecyclerView aboutUsRecyclerView;

    /**
     * Created anew on each observeSession call and given titles plus the click callback before it
     * is set on the recycler view.
     */
    public AboutUsAdapter aboutUsAdapter;

    /** The pages in the order of the rows, with their titles in titles. */
    public final String[] urls = {
            app.account.constants.AppConstants.URL_TERMS_OF_USAGE,
            app.account.constants.AppConstants.URL_PRIVACY_POLICY,
            DocumentIds.CONTACT_URL};
    public final List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        super.observeSession(savedInstanceState);

        toolbar.setToolbarTitle(TextFormatter.translate("account_about_us_label"));
        toolbar.getNavigationImage().setVisibility(View.VISIBLE);
        toolbar.getNavigationImage().setOnClickListener(view -> onBackPressed());

        // Cleared first so that a repeated observeSession does not append the three titles again
        // and leave titles out of step with urls.
        titles.clear();
        titles.add(TextFormatter.translate("about_us_terms_of_use_label"));
        titles.add(TextFormatter.translate("about_us_privacy_policy_label"));
        titles.add(TextFormatter.translate("about_us_contact_label"));

        // The items and the listener are set before setAdapter, so the first layout already has
        // the rows and taps already reach onItemClick.
        aboutUsAdapter = new AboutUsAdapter(this);
        aboutUsAdapter.items = titles;
        aboutUsAdapter.itemClickListener = this::onItemClick;
        aboutUsRecyclerView.setAdapter(aboutUsAdapter);
        aboutUsAdapter.notifyDataSetChanged();
    }

    public void onItemClick(int position) {
        Intent intent = new Intent(this, AboutUsStaticActivity.class);
        // The position indexes urls directly, so position 1 sends the privacy policy address; a
        // fourth title without a fourth url would throw ArrayIndexOutOfBoundsException here.
        intent.putExtra(AppConstants.WEB_VIEW_URL, urls[position]);
        intent.putExtra(AppConstants.WEB_VIEW_TITLE, titles.get(position));
        startActivity(intent);
    }
}
