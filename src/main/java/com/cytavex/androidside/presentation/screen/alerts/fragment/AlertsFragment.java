/*
 * Builds the two-tab alerts screen. initContent pairs translated tab titles with a journey-alerts
 * page and a route-alerts page and puts them in a pager adapter. It then links the view pager and
 * tab layout to that adapter and registers page and tab listeners, both of which receive this
 * fragment. updateViews shows the toolbar's navigation image only when AlertsActivity hosts the
 * fragment. trackTabSelection reports the visible tab's screen name to analytics and to the
 * session.
 */
package com.cytavex.androidside.presentation.screen.alerts.fragment;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.di.alerts.listener.AlertsPageChangeListener;
import app.di.alerts.listener.AlertsTabListener;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class AlertsFragment extends CytavexFragment {

    @BindView(R.id.alerts_tabLayout)
    public CytavexTabLayout alertsTabLayout;

    @BindView(R.id.alerts_viewPager)
    public CytavexViewPager alertsViewPager;

    @BindView(R.id.alerts_toolbar)
    public CytavexToolbar alertsToolbar;

    /**
     * Index i in fragments matches index i in titles: 0 is journey alerts and 1 is route alerts.
     */
    public List<CytavexFragment> fragments;
    public List<String> titles;
    public boolean initialized;
    public TabPagerAdapter<CytavexFragment> pagerAdapter;
    public int selectedPosition;

    @Override
    public void onSetup()
    {

    }

    @Override
    public void initContent() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add(TextFormatter.translate("alerts_bus_journey_title"));
        titles.add(TextFormatter.translate("alerts_bus_route_title"));

        fragments.add(new JourneyAlertsFragment());
        fragments.add(new RouteAlertsFragment());

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles = titles;
        alertsViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 2, so neither page is destroyed while the other is
        // shown.
        alertsViewPager.setOffscreenPageLimit(fragments.size());
        alertsViewPager.addOnPageChangeListener(new AlertsPageChangeListener(this));
        this.alertsTabLayout.setupWithViewPager(alertsViewPager);
        TabLayout tabLayout = this.alertsTabLayout;
        AlertsTabListener tabListener = new AlertsTabListener(this);
        // addOnTabSelectedListener skips a listener equal to one already registered.
        tabLayout.addOnTabSelectedListener(tabListener);

        updateViews();
    }

    public final void updateViews() {
        // Null until initContent has built the adapter, so calls made earlier do nothing.
        if (pagerAdapter == null) {
            return;
        }
        initialized = false;
        Log.d("xAlertsFragment", "updateViews");

        if (getActivity() instanceof AlertsActivity) {
            alertsToolbar.getNavigationImage().setVisibility(View.VISIBLE);
        } else {
            alertsToolbar.getNavigationImage().setVisibility(View.GONE);
        }
    }

    public void trackTabSelection(int index) {
        // Index 0 is the journey tab; any other index, for example 1, reports the route screen
        // name.
        if (index == 0) {
            analyticsInterface.setScreenName("My Bus Journey Alerts");
            session.trackScreenName = "My Bus Journey Alerts";
        } else {
            analyticsInterface.setScreenName("My Bus Route Alerts");
            session.trackScreenName = "My Bus Route Alerts";
        }
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_alerts;
    }
}
