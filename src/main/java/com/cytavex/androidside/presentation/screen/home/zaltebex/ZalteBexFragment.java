/*
 * Hosts the PNR search as four product tabs in a view pager: bus, flight, car rental and ferry.
 * initContent sets the toolbar from the TOOLBAR_TITLE argument and builds the tab fragments with
 * titles in matching order. It then wires the pager and tab layout to PnrPageChangeListener and
 * PnrTabSelectedListener, which receive this fragment. newInstance keeps the HomeTicketsFragment
 * that opened the page.
 */
package com.cytavex.androidside.presentation.screen.home.zaltebex;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.common.AppConstants;
import app.ui.adapter.TabPagerAdapter;
import app.util.TextFormatter;
import app.zaltebex.bus.PnrPageChangeListener;
import app.zaltebex.bus.PnrTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The PNR search the ticket lists open (through HomeTicketsFragment.showFragmentFromRight): one
 * tab a product, opened on the tab of the list it came from (session.ticketPosition).
 */
public class ZalteBexFragment extends CytavexFragment {

    /**
     * Filled by ZalteBexFragment_ViewBinding before initContent uses it.
     */
    @BindView(R.id.zaltebex_tabLayout)
    public CytavexTabLayout tabLayout;
    @BindView(R.id.zaltebex_viewPager)
    public CytavexViewPager viewPager;

    /**
     * Set only by newInstance; it stays null when the fragment is made any other way.
     */
    public HomeTicketsFragment homeTicketsFragment;
    public List<CytavexFragment> fragments;
    public List<String> titles;
    public TabPagerAdapter<CytavexFragment> pagerAdapter;

    /** The tab last left, and its name, which the tab listener sends with the next selection. */
    public int unusedCount;
    public String unusedText = "";
    /**
     * Position of the ferry tab, fixed in initContent as the count of tabs added before it, which
     * is 3.
     */
    public int ferryTabIndex;

    public static ZalteBexFragment newInstance(HomeTicketsFragment homeTicketsFragment) {
        ZalteBexFragment fragment = new ZalteBexFragment();
        fragment.homeTicketsFragment = homeTicketsFragment;
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_zaltebex;
    }

    @Override
    public void initContent() {
        Bundle arguments = getArguments();
        // With no toolbar, neither the title nor the back button is set up. The title changes only
        // when the argument is present and not null.
        if (toolbar != null) {
            if (arguments != null && arguments.getString(AppConstants.TOOLBAR_TITLE) != null) {
                toolbar.setToolbarTitle(arguments.getString(AppConstants.TOOLBAR_TITLE));
            }
            toolbar.getNavigationImage().setVisibility(View.VISIBLE);
            // Back pops the parent fragment manager's stack, closing this page.
            toolbar.getNavigationImage().setOnClickListener(view -> getParentFragmentManager().popBackStack());
        }

        // The two lists are filled in step: titles at index i labels the fragment at index i.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.add(new BusZalteBexFragment());
        titles.add(TextFormatter.translate("bus_tickets_title"));
        fragments.add(new FlightZalteBexFragment());
        titles.add(TextFormatter.translate("flight_tickets_title"));
        fragments.add(new CarRentalZalteBexFragment());
        titles.add(TextFormatter.translate("rent_car_tickets_title"));
        // Read before the ferry fragment is added, so it equals that fragment's index, 3.
        ferryTabIndex = fragments.size();
        fragments.add(new FerryZalteBexFragment());
        titles.add(TextFormatter.translate("ferry_tickets_title"));

        // The child fragment manager makes the tab fragments belong to this fragment.
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.titles = titles;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        // The limit is the tab count, 4, so every tab stays alive while the user switches between
        // them and keeps its search state.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new PnrPageChangeListener(this));
        // setupWithViewPager builds the tabs from the adapter's titles, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new PnrTabSelectedListener(this));

        // Opens on the product of the list the search was started from.
        if (session.ticketPosition < fragments.size()) {
            viewPager.setCurrentItem(session.ticketPosition);
        }
    }
}
