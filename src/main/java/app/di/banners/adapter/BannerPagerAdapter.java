package app.di.banners.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cytavex.androidside.domain.entity.Information;
import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import d.m.d.w;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a new slider fragment for each position from infos.
 */
public class BannerPagerAdapter extends w {

    public List<Information> infos = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int a() {
        // Returns infos.size(), which is 0 for an empty list.
        return infos.size();
    }

    @Override
    public Fragment c(int position) {
        // position must be below infos.size(), or get throws IndexOutOfBoundsException.
        Information item = infos.get(position);
        BannerImageSliderFragment fragment = new BannerImageSliderFragment();
        fragment.information = item;
        return fragment;
    }
}
