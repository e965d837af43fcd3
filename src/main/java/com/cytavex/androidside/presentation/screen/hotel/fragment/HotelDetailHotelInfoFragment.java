/*
 * Shows a hotel's theme categories in a recycler list and its HTML detail text, both read from
 * hotelDetail, which must be set before initContent runs. The recycler and text views are assigned
 * by HotelDetailHotelInfoFragment_ViewBinding, and getLayoutResId names the layout they come from.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoThemesResponseModel;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.hotel.adapter.HotelCategoryAdapter;
import app.hotel.ui.model.HotelDetailInfo;

import java.util.List;

public class HotelDetailHotelInfoFragment extends CytavexFragment {

    @BindView(R.id.recycler_view_hotel_category)
    public CytavexRecyclerView recyclerViewHotelCategory;

    @BindView(R.id.detail_feature_hotel_detail)
    public CytavexTextView txtHotelDetailInfo;

    public HotelDetailInfo hotelDetail;

    public HotelCategoryAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_facilities_and_hotel_info;
    }

    @Override
    public void initContent() {
        List<HotelProductInfoThemesResponseModel> list = hotelDetail.themesData;
        // When themesData is null or empty, the recycler view's visibility is left untouched and
        // it gets no adapter; only the detail text below is set.
        if (list != null && !list.isEmpty()) {
            recyclerViewHotelCategory.setVisibility(View.VISIBLE);
            adapter = new HotelCategoryAdapter(getContext());
            adapter.items = hotelDetail.themesData;
            adapter.notifyDataSetChanged();
            recyclerViewHotelCategory.setNestedScrollingEnabled(true);
            recyclerViewHotelCategory.setAdapter(adapter);
        }
        // Html.fromHtml turns the detail markup into styled text, and this runs whether or not any
        // themes were shown.
        txtHotelDetailInfo.setText(Html.fromHtml(hotelDetail.detailTextForHotel));
    }
}
