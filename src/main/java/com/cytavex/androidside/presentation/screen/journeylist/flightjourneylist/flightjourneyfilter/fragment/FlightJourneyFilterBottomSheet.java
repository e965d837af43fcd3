/*
 * Builds the flight filter bottom sheet with four tabs: airline, airport, time and price. Each tab
 * is a fragment that reads and changes the same filter manager, which the sheet and its tabs take
 * from the host activity. onCreate builds the tab fragments through createFilterFragment, collects
 * their titles and icons, and hands all of it to a TabPagerAdapter. initViews then attaches that
 * adapter to the view pager and tab layout. The tabs change the filters as the user picks them, so
 * applying only closes the sheet. Clearing is handled by the click listener set up in the binding
 * class.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.common.AppConstants;
import app.dialog.BaseBottomSheetDialog;
import app.journey.list.constants.JourneyListConstants;
import flight.brandedfare.text.FlightJourneyFilter;
import app.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class FlightJourneyFilterBottomSheet extends BaseBottomSheetDialog {

    @BindView(R.id.buttonFilterApply)
    public CytavexButton applyFilter;

    @BindView(R.id.filter_clear_layout)
    public CytavexButton clearFilter;

    @BindView(R.id.filter_tabLayout)
    public CytavexTabLayout tabLayout;

    @BindView(R.id.filter_viewPager)
    public CytavexViewPager viewPager;

    /**
     * iconResIds, titles and fragments are parallel lists: index i in each describes the same tab,
     * so any tab added or removed must change all three in the same order.
     */
    public List<Integer> iconResIds;
    public List<String> titles;
    public List<CytavexFragment> fragments;
    public TabPagerAdapter<CytavexFragment> pagerAdapter;

    /**
     * Taken from the host activity in onAttach and set back to null in onDetach. The clear-filter
     * click handler in the binding class reads it, so that handler needs the sheet to be attached.
     */
    public FlightJourneyFilter journeyFilterManager;
    /**
     * Read from the arguments in onCreate before the tabs are built, because createFilterFragment
     * uses it to decide whether the time tab is split.
     */
    public boolean hasTwoInternationalFlight;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_flight_journey_bottom_sheet;
    }

    @Override
    public void initViews(View view) {
        // Needs pagerAdapter to have been built in onCreate; with a null adapter the pager shows
        // no pages.
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pages, so selecting a tab and swiping a page keep each other in
        // step.
        tabLayout.setupWithViewPager(viewPager);

        applyFilter.setOnClickListener(v -> applyFilters());
    }

    /**
     * The tabs apply each choice to the shared filter manager as it is made, so applying only
     * closes the sheet.
     */
    public void applyFilters() {
        dismiss();
    }

    /**
     * Maps only the four top-level tab types to a localized title. Any other type, such as
     * FILTER_TYPE_DEPARTURE_AIRPORT, leaves titleResId at 0 and yields an empty string. Android
     * resource ids are never 0, so 0 safely means "no match".
     */
    public String getFilterTitle(int type) {

        int titleResId = 0;

        if (type == JourneyListConstants.FILTER_TYPE_AIRLINE) {
            titleResId = R.string.filter_type_title_airline;
        } else if (type == JourneyListConstants.FILTER_TYPE_AIRPORT) {
            titleResId = R.string.filter_type_title_airport;
        } else if (type == JourneyListConstants.FILTER_TYPE_TIME_ZONE) {
            titleResId = R.string.filter_type_title_time_zone;
        } else if (type == JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) {
            titleResId = R.string.filter_type_title_journey_price;
        }

        return titleResId == 0 ? "" : getString(titleResId);
    }

    @Override
    public int getContentHeight() {
        // Makes the sheet 70% of the screen height, truncated to whole pixels: a 2000 px screen
        // gives 1400, and a 1999 px screen gives 1399.3, which becomes 1399.
        return (int) (DisplayHelper.getScreenHeight(getActivity()) * 0.7f);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FlightJourneyListActivity; any other host makes this cast throw
        // ClassCastException.
        FlightJourneyListActivity activity = (FlightJourneyListActivity) context;
        journeyFilterManager = activity.journeyFilterManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet must be given arguments, or getArguments() returns null and this line throws.
        // If the key is absent the value is false, so the time tab stays a single list.
        hasTwoInternationalFlight = getArguments().getBoolean(AppConstants.IS_JOURNEY_HAS_TWO_INTERNATIONAL_FLIGHT);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        iconResIds = new ArrayList<>();

        // airline
        CytavexFragment airlineFragment = createFilterFragment(JourneyListConstants.FILTER_TYPE_AIRLINE);
        fragments.add(airlineFragment);
        titles.add(getFilterTitle(JourneyListConstants.FILTER_TYPE_AIRLINE));
        iconResIds.add(R.drawable.ic_plane);

        // airport
        CytavexFragment airportFragment = createFilterFragment(JourneyListConstants.FILTER_TYPE_AIRPORT);
        fragments.add(airportFragment);
        titles.add(getFilterTitle(JourneyListConstants.FILTER_TYPE_AIRPORT));
        iconResIds.add(R.drawable.ic_location_pin);

        // timezone
        CytavexFragment timeFragment = createFilterFragment(JourneyListConstants.FILTER_TYPE_TIME_ZONE);
        fragments.add(timeFragment);
        titles.add(getFilterTitle(JourneyListConstants.FILTER_TYPE_TIME_ZONE));
        iconResIds.add(R.drawable.ic_clock);

        // price
        CytavexFragment priceFragment = createFilterFragment(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE);
        fragments.add(priceFragment);
        titles.add(getFilterTitle(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE));
        iconResIds.add(R.drawable.ic_price);

        // Uses the child fragment manager because the tab fragments are nested inside this dialog
        // fragment.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.refresh();
        pagerAdapter.titles = titles;
        pagerAdapter.iconResIdList = iconResIds;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        journeyFilterManager = null;
    }

    /**
     * Chooses the kind of fragment for each tab. Airport is always a pager of departure and
     * arrival lists. Time is such a pager only when hasTwoInternationalFlight is true; otherwise
     * it is one list keyed by FILTER_TYPE_TIME_ZONE. Price gets its own fragment with no
     * arguments. Airline, and any other type, gets one list keyed by that type.
     */
    public CytavexFragment createFilterFragment(int type) {
        CytavexFragment fragment;

        if (type == JourneyListConstants.FILTER_TYPE_AIRPORT) {
            fragment = new FlightJourneyFilterPagerFragment();
            Bundle bundle = new Bundle();
            // The order of this array sets the sub-tab order: departure first, then arrival.
            int[] filterTypes = {JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT, JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT};
            bundle.putIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE, filterTypes);
            fragment.setArguments(bundle);
        } else if (type == JourneyListConstants.FILTER_TYPE_TIME_ZONE && hasTwoInternationalFlight) {
            fragment = new FlightJourneyFilterPagerFragment();
            Bundle bundle = new Bundle();
            int[] filterTypes = {JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE, JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE};
            bundle.putIntArray(JourneyListConstants.BUNDLE_FILTER_TYPE, filterTypes);
            fragment.setArguments(bundle);
        } else if (type == JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) {
            fragment = new FlightJourneyPriceFilterFragment();
        } else {
            fragment = new FlightJourneyFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(JourneyListConstants.BUNDLE_FILTER_TYPE, type);
            fragment.setArguments(bundle);
        }

        return fragment;
    }
}
