/*
 * Supplies the three search pages of a ViewPager (bus at position 0, plane at 1, ferry at 2) and
 * routes a saved search to the page of its type. The fields start as new fragments for getItem.
 * instantiateItem replaces them with whichever instances the pager actually shows.
 */
package app.feature.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quameren.quarotia.fragment.BusMainFragment;
import com.quameren.quarotia.fragment.IdoMainFragment;
import com.quameren.quarotia.fragment.PlaneMainFragment;

import quarotia.com.shared.model.SearchHistory;

/**
 * The older MainActivity's three search pages: bus, plane, ferry (the order of SearchHistory types 1-3).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private BusMainFragment busMainFragment = new BusMainFragment();
    private PlaneMainFragment planeMainFragment = new PlaneMainFragment();
    private IdoMainFragment idoMainFragment = new IdoMainFragment();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return planeMainFragment;
            case 2:
                return idoMainFragment;
            // Any position other than 1 or 2 falls back to the bus page.
            default:
                return busMainFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After the activity is recreated, the FragmentManager hands back its restored fragment
        // instead of calling getItem. Keeping that object makes applySearchHistory reach the page
        // actually shown.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 1:
                planeMainFragment = (PlaneMainFragment) item;
                break;
            case 2:
                idoMainFragment = (IdoMainFragment) item;
                break;
            default:
                busMainFragment = (BusMainFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /** Fills the search form of the history entry's page from it. */
    public void applySearchHistory(SearchHistory history) {
        // A history entry of any other type is ignored.
        if (history.getType() == SearchHistory.TYPE_BUS) {
            busMainFragment.restoreSearch(history);
        } else if (history.getType() == SearchHistory.TYPE_PLANE) {
            planeMainFragment.applySearchHistory(history);
        } else if (history.getType() == SearchHistory.TYPE_IDO) {
            idoMainFragment.applySearchHistory(history);
        }
    }
}
