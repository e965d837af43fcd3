/*
 * Pager adapter that serves fragments from items, titles from titles and optional icons from
 * iconResIdList, all by the same position. No constructor here fills these lists, so items and
 * titles must be assigned before the pager asks for pages.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseTabPagerAdapter<TFragment extends Fragment> extends FragmentStatePagerAdapter {
    
    public List<TFragment> items;
    public List<Integer> iconResIdList;
    public List<String> titles;
    
    // Page count.
    @Override
    public int getCount() {
        return items.size();
    }

    // Fragment for the given position.
    @Override
    public TFragment getItem(int position) {
        return items.get(position);
    }

    public Integer getIconResId(int position) {
        // Returns 0 as a no-icon value when the list is null or empty. A non-empty list must cover
        // every position.
        if (iconResIdList != null && iconResIdList.isEmpty() == false) {
            return iconResIdList.get(position);
        } else {
            return 0;
        }
    }

    // Page title.
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    protected BaseTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

}
