/*
 * Bottom sheet that shows bus journey details as tabs, with one SeatSelectionDetailInfoFragment
 * page for each non-empty argument among description, features and stops, in that order. onCreate
 * reads the arguments, builds the pages and their titles and hands them to a pager adapter.
 * initViews then attaches that adapter, links the tabs and opens the tab picked in onCreate. The
 * sheet's content height is a fixed share of the screen height.
 */
package com.cytavex.androidside.presentation.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.dialog.BaseBottomSheetDialog;
import seatselection.constants.SeatSelectionConstants;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class SeatSelectionDetailInfoBottomSheetFragment extends BaseBottomSheetDialog {

    public TabPagerAdapter<CytavexRegularFragment> adapter;
    /**
     * Page to open first, computed in onCreate from the arguments.
     */
    public int selectedTabIndex = 0;
    /**
     * Pages and their titles stay at matching indexes, because each pair is added together.
     */
    public List<CytavexRegularFragment> fragments;
    public List<String> titles;

    @BindView(R.id.detail_info_tabLayout)
    public CytavexTabLayout tabLayout;
    @BindView(R.id.detail_info_viewPager)
    public CytavexViewPager viewPager;
    @BindView(R.id.detail_info_title_textView)
    public CytavexTextView detailInfoTitleTextView;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_seat_selection_detail_info_bottom_sheet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required; a sheet created without them fails on the next line.
        Bundle arguments = getArguments();
        String stops = arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS);
        String features = arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES);
        // An empty description becomes null, so the offset below counts only a description that
        // gets its own tab.
        String description = TextFormatter.isNullOrEmpty(arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION)) ? null : arguments.getString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION);
        // The base is 0 for features and 1 for stops, plus 1 when a description tab comes first.
        // For example, a description with the features flag false gives 2, which is the stops tab
        // when a features tab also exists.
        selectedTabIndex = (arguments.getBoolean(SeatSelectionConstants.BUNDLE_KEY_IS_BUS_FEATURES) ? 0 : 1) + (description == null ? 0 : 1);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // Each page gets a bundle that holds just one key, and the page's loadData uses that key
        // to choose what to show.
        if(!TextFormatter.isNullOrEmpty(description)) {
            CytavexRegularFragment fragment = new SeatSelectionDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_DESCRIPTION, description);
            fragment.setArguments(bundle);

            fragments.add(fragment);
            titles.add(TextFormatter.translate("seat_selection_other_info_bus_journey_description_title_label"));
        }

        if(!TextFormatter.isNullOrEmpty(features)) {
            CytavexRegularFragment fragment = new SeatSelectionDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_FEATURES, features);
            fragment.setArguments(bundle);

            fragments.add(fragment);
            titles.add(TextFormatter.translate("seat_selection_other_info_bus_features_title_label"));
        }

        if(!TextFormatter.isNullOrEmpty(stops)) {
            CytavexRegularFragment fragment = new SeatSelectionDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString(SeatSelectionConstants.BUNDLE_KEY_BUS_STOPS, stops);
            fragment.setArguments(bundle);

            fragments.add(fragment);
            titles.add(TextFormatter.translate("seat_selection_other_info_bus_stops_title_label"));
        }

        // Uses the child fragment manager, so the pages belong to this sheet rather than to the
        // host activity.
        adapter = new TabPagerAdapter<>(getChildFragmentManager());
        adapter.items = fragments;
        adapter.notifyDataSetChanged();
        adapter.titles = titles;
    }

    @Override
    public void initViews(View source) {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after the tabs are linked, so the matching tab is selected as well.
        viewPager.setCurrentItem(selectedTabIndex);
        detailInfoTitleTextView.setText(TextFormatter.translate("seat_selection_other_info_title_label"));
    }

    @Override
    public int getContentHeight() {
        // 60% of the screen height, truncated; a height of 1920 gives 1152.
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 0.6f);
    }
}
