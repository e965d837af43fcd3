/*
 * Shows the bus journey filters as a bottom sheet with four icon tabs, in the order partner,
 * station, time zone and journey detail. onCreate builds one child fragment per tab through
 * createFragment: a single list for partner and time zone, and an inner two-tab pager for station
 * and journey detail. The selection state is not held by the sheet. It lives in the filter manager
 * taken from the host activity in onAttach, so toggles in any nested list change the host's
 * journey filtering directly. initViews hands the adapter built in onCreate to the ViewPager and
 * tab bar. The clear button resets all filters, and the close button dismisses the sheet.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.dialog.BaseBottomSheetDialog;
import bus.journey.filter.GaldaVikFilter;
import app.journey.list.constants.JourneyListConstants;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class GaldaVikFilterBottomSheet extends BaseBottomSheetDialog {

    @BindView(R.id.filter_clear_layout)
    public CytavexButton clearFilter;

    @BindView(R.id.filter_tabLayout)
    public CytavexTabLayout tabLayout;

    @BindView(R.id.filter_viewPager)
    public CytavexViewPager viewPager;

    @BindView(R.id.bus_journey_filter_title_textView)
    public CytavexTextView galdaVikFilterTitleTextView;

    public TabPagerAdapter<CytavexFragment> pagerAdapter;
    /**
     * These are parallel lists: index i of fragments, titles and iconResIds describes the same
     * tab. Any new tab must be appended to all three at the same position.
     */
    public List<CytavexFragment> fragments;
    public List<String> titles;
    public List<Integer> iconResIds;
    /**
     * Set in onAttach and nulled in onDetach, so it holds a value only while the sheet is attached
     * to its host.
     */
    public GaldaVikFilter filterManager;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_journey_filter_bottom_sheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a RalriBexActivity, or this cast throws ClassCastException. Every
        // tab reads the same journeyFilterManager, so a selection made here acts directly on the
        // activity's journey list.
        this.filterManager = ((RalriBexActivity)context).journeyFilterManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each block below appends to all three lists together, and the order of the blocks is the
        // order of the tabs on screen.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        iconResIds = new ArrayList<>();

        fragments.add(createFragment(JourneyListConstants.FILTER_TYPE_PARTNER));
        titles.add(getTitle(JourneyListConstants.FILTER_TYPE_PARTNER));
        iconResIds.add(R.drawable.ic_bus);


        fragments.add(createFragment(JourneyListConstants.FILTER_TYPE_STATION));
        titles.add(getTitle(JourneyListConstants.FILTER_TYPE_STATION));
        iconResIds.add(R.drawable.ic_location_pin);

        fragments.add(createFragment(JourneyListConstants.FILTER_TYPE_TIME_ZONE));
        titles.add(getTitle(JourneyListConstants.FILTER_TYPE_TIME_ZONE));
        iconResIds.add(R.drawable.ic_clock);



        fragments.add(createFragment(JourneyListConstants.FILTER_TYPE_JOURNEY_DETAIL));
        titles.add(getTitle(JourneyListConstants.FILTER_TYPE_JOURNEY_DETAIL));
        iconResIds.add(R.drawable.ic_seat);


        // The child fragment manager makes the tab fragments children of this dialog fragment, so
        // they live and die with it.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.refresh();
        pagerAdapter.titles = titles;
        pagerAdapter.iconResIdList = iconResIds;
    }

    @Override
    public void initViews(View view) {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // These labels come from TextFormatter.translate keys, whereas the tab titles come from
        // Android string resources through getTitle.
        clearFilter.setText(TextFormatter.translate("filter_list_clear_label"));
        galdaVikFilterTitleTextView.setText(TextFormatter.translate("filter_list_filters_label"));

    }


    /**
     * Maps a top-level tab type to its content. Station and journey detail become a
     * GaldaVikFilterPagerFragment whose BUNDLE_FILTER_TYPE argument is an int array of two
     * sub-types. Any other type becomes a GaldaVikFilterFragment, where the same key holds a
     * single int. The pager reads the key with getIntArray and the list reads it with getInt, so
     * the kind of value stored must match the fragment class.
     */
    public CytavexFragment createFragment(int filterType)
    {
        if(filterType == JourneyListConstants.FILTER_TYPE_STATION)
        {
            GaldaVikFilterPagerFragment fragment =  new GaldaVikFilterPagerFragment();
            Bundle bundle = new Bundle();
            // The array order is the inner tab order: departure first, then arrival.
            int[] filters = {JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION, JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION};
            bundle.putIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE, filters );
            fragment.setArguments(bundle);
            return fragment;
        }
        else if(filterType == JourneyListConstants.FILTER_TYPE_JOURNEY_DETAIL)
        {
            GaldaVikFilterPagerFragment fragment =  new GaldaVikFilterPagerFragment();
            Bundle bundle = new Bundle();
            // The bus type tab comes before the bus feature tab.
            int[] filters = {JourneyListConstants.FILTER_TYPE_BUS_TYPE, JourneyListConstants.FILTER_TYPE_BUS_FEATURE};
            bundle.putIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE, filters );
            fragment.setArguments(bundle);
            return fragment;

        }
        else {
            GaldaVikFilterFragment fragment = new GaldaVikFilterFragment();
            Bundle b = new Bundle();
            b.putInt(JourneyListConstants.BUNDLE_FILTER_TYPE, filterType);
            fragment.setArguments(b);
            return fragment;
        }
    }


    /**
     * Clears every filter through the shared manager. The list fragments redraw through their
     * filterCleared subscription. The host must also be an CytavexActivity for the tracking calls.
     */
    @OnClick(R.id.filter_clear_layout) void clickClearFilter()
    {
        filterManager.clearFilters();
        ((CytavexActivity)getActivity()).trackEventWithValue("Bus Journey Filter", "Clear Filter");
        ((CytavexActivity)getActivity()).trackEvent("bus_journey_filter_clear_filter");
    }

    @OnClick(R.id.filter_close_imageView) void clickCloseFilter()
    {
        dismiss();
    }
    /**
     * 0 serves as the no-match marker. Any type other than the four top-level ones, including the
     * inner sub-types, returns an empty string instead of a resource lookup.
     */
    public String getTitle(int filterType) {

        int filterTypeTitle = 0;

        if (filterType == JourneyListConstants.FILTER_TYPE_PARTNER)
            filterTypeTitle = R.string.filter_type_title_partner;
        else if (filterType == JourneyListConstants.FILTER_TYPE_STATION)
            filterTypeTitle = R.string.filter_type_title_location;
        else if (filterType == JourneyListConstants.FILTER_TYPE_TIME_ZONE)
            filterTypeTitle = R.string.filter_type_title_time_zone;
        else if (filterType == JourneyListConstants.FILTER_TYPE_JOURNEY_DETAIL)
            filterTypeTitle = R.string.filter_type_title_journey_detail;

        return filterTypeTitle == 0 ? "" : getString(filterTypeTitle);
    }

    @Override
    public int getContentHeight() {
        // This is 70% of the screen height, truncated by the int cast. For example, 2000 gives
        // 1400, and 1337 gives 935 because 935.9 is cut down.
        return (int) ((DisplayHelper.getScreenHeight(getActivity()) * 0.70f));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Releases the host's manager when the sheet detaches. onAttach takes it again if the
        // sheet is attached anew.
        this.filterManager = null;
    }
}
