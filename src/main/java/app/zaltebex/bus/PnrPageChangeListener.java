/*
 * Keeps the analytics screen name and the session in step with the ticket pager's current page. On
 * each page selection, pages 0 to 3 set a screen name on the analytics interface and a matching
 * trackScreenName on the session, while any other page leaves both unchanged; every position is
 * stored in session.ticketPosition.
 */
package app.zaltebex.bus;

import androidx.viewpager.widget.ViewPager;

import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;

public class PnrPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ZalteBexFragment zalteBexFragment;

    public PnrPageChangeListener(ZalteBexFragment fragment) {
        this.zalteBexFragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            zalteBexFragment.analyticsInterface.setScreenName("Home Bus Tickets");
            zalteBexFragment.session.trackScreenName = "Home Bus Tickets";
        } else if (position == 1) {
            zalteBexFragment.analyticsInterface.setScreenName("Home Flight Tickets");
            zalteBexFragment.session.trackScreenName = "Home Flight Tickets";
        } else if (position == 2) {
            // For pages 2 and 3 the two names differ: page 2 sends "Hotel Tickets" to analytics
            // but stores "Home Hotel Tickets" in the session.
            zalteBexFragment.analyticsInterface.setScreenName("Hotel Tickets");
            zalteBexFragment.session.trackScreenName = "Home Hotel Tickets";
        } else if (position == 3) {
            zalteBexFragment.analyticsInterface.setScreenName("RentCar Tickets");
            zalteBexFragment.session.trackScreenName = "Home RentCar Tickets";
        }
        // Stored for every position, including ones beyond 3 that set no screen name.
        zalteBexFragment.session.ticketPosition = position;
        int ferryTabIndex = zalteBexFragment.ferryTabIndex;
    }

}
