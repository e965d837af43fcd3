/*
 * Shows a hotel's descriptive text and its facility categories as swipeable tabs in a dialog. The
 * caller sets hotelDetail and currentPage. initData then builds zero, one or two tab fragments
 * that share the same HotelDetailInfo and hands them to a pager with a linked tab strip. The views
 * are bound by ButterKnife in onCreateView.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTabLayout;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.ui.adapter.TabPagerAdapter;
import app.dialog.BaseDialogFragment;
import app.hotel.ui.model.HotelDetailInfo;
import app.util.TextFormatter;

import java.util.ArrayList;

public class HotelFacilitiesAndHotelInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.view_pager_hotel_facilities)
    public CytavexViewPager viewPagerFacilities;
    @BindView(R.id.tab_layout_hotel_facilities)
    public CytavexTabLayout tabLayoutDetailedImages;

    public HotelDetailInfo hotelDetail;
    /**
     * Indexes the tabs actually built. With no about text, the facilities tab is position 0, not
     * 1.
     */
    public int currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_facilities_and_hotelinfo_dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> items = new ArrayList<>();

        // Titles and fragments are added in pairs, so the two lists stay the same length and line
        // up by index.
        if(!TextFormatter.isNullOrEmpty(hotelDetail.detailTextForHotel)) {
            titles.add(TextFormatter.getLocalizedText(requireContext(), "hotel_detail_about_hotel_short_title"));
            HotelDetailHotelInfoFragment hotelInfoFragment = new HotelDetailHotelInfoFragment();
            hotelInfoFragment.hotelDetail = hotelDetail;
            items.add(hotelInfoFragment);
        }

        // hotelFacilityCategories must be non-null here; an empty list drops the facilities tab.
        if(!hotelDetail.hotelFacilityCategories.isEmpty()) {
            titles.add(TextFormatter.getLocalizedText(requireContext(), "hotel_detail_popular_facilities_short_title"));
            HotelDetailPopularFacilitiesFragment facilitiesFragment = new HotelDetailPopularFacilitiesFragment();
            facilitiesFragment.hotelDetail = hotelDetail;
            items.add(facilitiesFragment);
        }

        tabPagerAdapter.titles = titles;
        tabPagerAdapter.items = items;
        tabPagerAdapter.notifyDataSetChanged();

        viewPagerFacilities.setAdapter(tabPagerAdapter);
        viewPagerFacilities.setCurrentItem(currentPage);
        // Linked after the adapter and page are set, so the tab labels are taken from the
        // adapter's titles.
        tabLayoutDetailedImages.setupWithViewPager(viewPagerFacilities);
    }
}
