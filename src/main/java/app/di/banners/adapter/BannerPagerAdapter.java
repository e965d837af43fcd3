/*
 * FragmentStatePagerAdapter that builds one BannerImageSliderFragment per entry in the public
 * infos list, handing each fragment its Information, with the page count equal to the list size.
 */
package app.di.banners.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cytavex.androidside.domain.entity.Information;
import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * If this list is replaced or changed in size, call notifyDataSetChanged, because ViewPager
     * throws when getCount changes without it.
     */
    public List<Information> infos = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Fragment getItem(int position) {
        Information item = infos.get(position);
        BannerImageSliderFragment fragment = new BannerImageSliderFragment();
        fragment.information = item;
        return fragment;
    }
}
