/*
 * Logs which ticket tab the user switched to and which tab they came from. TabLayout calls
 * onTabUnselected for the old tab before onTabSelected for the new one, so the label saved for the
 * old tab in unusedText is ready to use as the event's action when the new tab is selected.
 */
package app.zaltebex.bus;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;

public class PnrTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ZalteBexFragment zalteBexFragment;

    public PnrTabSelectedListener(ZalteBexFragment fragment) {
        this.zalteBexFragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Positions 0 to 4 each get a label; any other position keeps whatever label was stored
        // before.
        zalteBexFragment.unusedCount = tab.getPosition();
        Log.e("onTabUnselected: ", tab.getPosition() + "");
        switch (tab.getPosition()) {
            case 0:
                zalteBexFragment.unusedText = "Bus Tickets";
                break;
            case 1:
                zalteBexFragment.unusedText = "Flight Tickets";
                break;
            case 2:
                zalteBexFragment.unusedText = "Hotel Tickets";
                break;
            case 3:
                zalteBexFragment.unusedText = "Rent Car Tickets";
                break;
            case 4:
                zalteBexFragment.unusedText = "Sea Tickets";
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only tabs 0 to 2 log an event. Leaving tab 1 for tab 0, for example, logs category "My
        // Tickets", action "Flight Tickets" and label "Clicked on Bus button". On the first
        // selection no tab was left, so the action is whatever unusedText held before, possibly
        // null.
        switch (tab.getPosition()) {
            case 0:
                zalteBexFragment.analyticsInterface.trackEventWithCategory("My Tickets", zalteBexFragment.unusedText, "Clicked on Bus button");
                break;
            case 1:
                zalteBexFragment.analyticsInterface.trackEventWithCategory("My Tickets", zalteBexFragment.unusedText, "Clicked on Flight button");
                break;
            case 2:
                zalteBexFragment.analyticsInterface.trackEventWithCategory("My Tickets", zalteBexFragment.unusedText, "Clicked on RentCar button");
                break;
        }
    }

}
