/*
 * Pager adapter that serves caller-supplied fragments, titles and optional icons from three lists
 * indexed by page position, each starting empty. It records every fragment the pager instantiates
 * in registeredFragments and drops it on destroy, so the map holds only live pages. Because
 * getItemPosition reports every page as gone, refresh() after editing the lists makes the pager
 * rebuild all pages.
 */
package app.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter<TFragment extends Fragment> extends FragmentStatePagerAdapter {

    public List<TFragment> items;
    public List<Integer> iconResIdList;
    public List<String> titles;
    /**
     * Keyed by page position, filled in instantiateItem and emptied in destroyItem, so a lookup
     * for a destroyed page returns null.
     */
    public SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager supportFragmentManager){
        super(supportFragmentManager);
        items = new ArrayList<>();
        iconResIdList = new ArrayList<>();
        titles = new ArrayList<>();
    }

    // Page count.
    /**
     * Redraws the tabs after items changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    // Only delegates to the base implementation.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    // Fragment for the given position.
    @Override
    public TFragment getItem(int position) {
        return items.get(position);
    }

    public Integer getIconResId(int position) {
        if (iconResIdList != null && iconResIdList.isEmpty() == false) {
            return iconResIdList.get(position);
        } else {
            return 0;
        }
    }

    // Forgets the fragment removed at this position.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Keeps track of the fragment created at this position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    // Page title.
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged drop and re-instantiate each
        // page, for example after a fragment in items is replaced.
        return -2;
    }

}
