/*
 * Hosts nested tabs, one filter list per type in the int array it receives as an argument.
 * onCreate builds a list fragment and a title for each type and hands them to a TabPagerAdapter.
 * initContent then attaches that adapter to the inner view pager and tab layout.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.journey.list.constants.JourneyListConstants;

import java.util.ArrayList;
import java.util.List;

public class FlightJourneyFilterPagerFragment extends CytavexFragment {

    @BindView(R.id.filter_tabLayout)
    public CytavexTabLayout tabLayout;

    @BindView(R.id.filter_viewPager)
    public CytavexViewPager viewPager;

    public List<FlightJourneyFilterFragment> fragments;
    public TabPagerAdapter<FlightJourneyFilterFragment> pagerAdapter;
    public List<String> titles;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_journey_filter_pager;
    }

    @Override
    public void initContent() {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array argument is required: if it is null, the loop below throws. Its order sets the
        // tab order.
        int[] filterTypes = getArguments().getIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Uses the child fragment manager because these lists are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());

        for (int filterType : filterTypes) {
            FlightJourneyFilterFragment subFragment = new FlightJourneyFilterFragment();
            Bundle bundle = new Bundle();
            // Each sub-fragment gets one type under the same key, because
            // FlightJourneyFilterFragment reads it with getInt.
            bundle.putInt(JourneyListConstants.BUNDLE_FILTER_TYPE, filterType);
            subFragment.setArguments(bundle);

            fragments.add(subFragment);
            // Only the departure and arrival airport and time types have titles; any other type
            // gets an empty title.
            int titleResId = 0;
            if (filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT) {
                titleResId = R.string.filter_type_title_departure;
            } else if (filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT) {
                titleResId = R.string.filter_type_title_arrival;
            } else if (filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE) {
                titleResId = R.string.filter_type_title_departure_time_zone;
            } else if (filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE) {
                titleResId = R.string.filter_type_title_arrival_time_zone;
            }

            titles.add(titleResId == 0 ? "" : getString(titleResId));
        }

        pagerAdapter.items = fragments;
        pagerAdapter.refresh();
        pagerAdapter.titles = titles;
    }
}
