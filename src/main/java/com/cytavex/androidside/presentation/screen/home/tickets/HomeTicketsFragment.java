package com.cytavex.androidside.presentation.screen.home.tickets;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.FlightTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.util.TextFormatter;
import g.m.a.f.l.home.HomeCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets tab of MainActivity (and the content of TicketsActivity): the ticket lists, a tab a
 * product, each handed this fragment so that it opens its detail pages (the PNR search) in
 * home_tickets_container through showFragmentFromRight.
 */
public class HomeTicketsFragment extends CytavexFragment implements HomeCallbacks {

    @BindView(R.id.home_tickets_tabLayout)
    public CytavexTabLayout tabLayout;
    @BindView(R.id.home_tickets_viewPager)
    public CytavexViewPager viewPager;

    public List<CytavexFragment> fragments;
    public List<String> titles;
    public TabPagerAdapter<CytavexFragment> pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_tickets;
    }

    @Override
    public void initContent() {
        // Returns to the first ticket screen, dropping pages opened on top of it.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        BusTicketsFragment busTicketsFragment = new BusTicketsFragment();
        busTicketsFragment.homeTicketsFragment = this;
        fragments.add(busTicketsFragment);
        titles.add(TextFormatter.translate("bus_tickets_title"));
        FlightTicketsFragment flightTicketsFragment = new FlightTicketsFragment();
        flightTicketsFragment.homeTicketsFragment = this;
        fragments.add(flightTicketsFragment);
        titles.add(TextFormatter.translate("flight_tickets_title"));
        HotelTicketsFragment hotelTicketsFragment = new HotelTicketsFragment();
        hotelTicketsFragment.homeTicketsFragment = this;
        fragments.add(hotelTicketsFragment);
        titles.add(TextFormatter.translate("hotel_tickets_title"));

        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.items = fragments;
        pagerAdapter.titles = titles;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the product last chosen (the PNR search and its lists keep it in the session).
        if (session.ticketPosition < fragments.size()) {
            viewPager.setCurrentItem(session.ticketPosition);
        }
    }

    /**
     * Places the fragment in home_tickets_container, sliding in from the right; back returns to
     * the page below.
     */
    public void showFragmentFromRight(CytavexFragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        transaction.replace(R.id.home_tickets_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPageSelected(int position) {
    }

    /** Shown again (after a login, a purchase or a cancel): the lists are loaded anew. */
    @Override
    public void refreshContent() {
        if (fragments == null) {
            return;
        }
        for (CytavexFragment fragment : fragments) {
            if (fragment instanceof BusTicketsFragment) {
                ((BusTicketsFragment) fragment).loadTickets();
            } else if (fragment instanceof FlightTicketsFragment) {
                ((FlightTicketsFragment) fragment).loadTickets();
            } else if (fragment instanceof HotelTicketsFragment) {
                ((HotelTicketsFragment) fragment).loadTickets();
            }
        }
    }
}
