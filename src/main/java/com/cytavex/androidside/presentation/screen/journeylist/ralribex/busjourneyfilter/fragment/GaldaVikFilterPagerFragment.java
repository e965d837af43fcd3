/*
 * Holds several filter lists as inner tabs inside one tab of the bottom sheet. onCreate reads the
 * int array stored under BUNDLE_FILTER_TYPE and creates one GaldaVikFilterFragment per entry, in
 * array order, each with a single int type and a matching tab title. initContent then attaches the
 * adapter to the inner ViewPager and tab bar.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.journey.list.constants.JourneyListConstants;

import java.util.ArrayList;
import java.util.List;

public class GaldaVikFilterPagerFragment extends CytavexFragment {


    @BindView(R.id.filter_tabLayout)
    public CytavexTabLayout tabLayout;

    @BindView(R.id.filter_viewPager)
    public CytavexViewPager viewPager;

    /**
     * Items and titles are index-aligned per inner tab. No icon list is set, unlike the bottom
     * sheet's adapter.
     */
    public TabPagerAdapter<GaldaVikFilterFragment> pagerAdapter;
    public List<GaldaVikFilterFragment> fragments;
    public List<String> titles;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bus_journey_filter_pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be an int array. A missing key returns null, and the loop below would then throw a
        // NullPointerException.
        int[] filterTypes = getArguments().getIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        pagerAdapter = new TabPagerAdapter<GaldaVikFilterFragment>(getChildFragmentManager());


        for(int type : filterTypes)
        {
            GaldaVikFilterFragment fragment = new GaldaVikFilterFragment();
            Bundle b = new Bundle();
            b.putInt(JourneyListConstants.BUNDLE_FILTER_TYPE, type);
            fragment.setArguments(b);

            fragments.add(fragment);

            // 0 is the no-match marker: a type other than departure, arrival, bus type or bus
            // feature gets an empty title.
            int filterTypeTitle = 0;

            if (type == JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION)
                filterTypeTitle = R.string.filter_type_title_departure;
            else if (type == JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION)
                filterTypeTitle = R.string.filter_type_title_arrival;
            else if (type == JourneyListConstants.FILTER_TYPE_BUS_TYPE)
                filterTypeTitle = R.string.filter_type_title_bus_type;
            else if (type == JourneyListConstants.FILTER_TYPE_BUS_FEATURE)
                filterTypeTitle = R.string.filter_type_title_bus_features;

            titles.add(filterTypeTitle == 0 ? "" : getString(filterTypeTitle));
        }

        pagerAdapter.items = fragments;
        pagerAdapter.refresh();
        pagerAdapter.titles = titles;

    }

    @Override
    public void initContent() {
        // Uses the adapter built in onCreate, and the tab bar then follows the inner pages.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
