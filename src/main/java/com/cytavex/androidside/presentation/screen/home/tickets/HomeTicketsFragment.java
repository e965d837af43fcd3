package com.cytavex.androidside.presentation.screen.home.tickets;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;

import g.m.a.f.l.home.HomeCallbacks;

/**
 * The tickets tab of MainActivity (and the content of TicketsActivity). It hosts the ticket
 * screens in home_tickets_container; the ticket lists open their detail pages through
 * showFragmentFromRight.
 */
public class HomeTicketsFragment extends CytavexFragment implements HomeCallbacks {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home_tickets;
    }

    @Override
    public void initContent() {
        // Returns to the first ticket screen, dropping pages opened on top of it.
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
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

    @Override
    public void refreshContent() {
    }
}
