/*
 * Flattens hotelDetail's facility categories into one list where each category header, an
 * ImageListItem, is followed by its facilities as TextListItems, and shows that list in a
 * two-column grid. FacilitiesSpanSizeLookup receives this fragment and the adapter to decide how
 * many columns each item spans. hotelDetail must be set by the caller before initContent, which
 * dereferences it.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelFacilityCategories;
import com.cytavex.androidside.domain.model.hotel.HotelPopularFacilities;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

import app.hotel.di.ListItemType;
import app.hotel.adapter.FacilityAdapter;
import app.hotel.ui.listener.FacilitiesSpanSizeLookup;
import app.hotel.ui.model.HotelDetailInfo;
import app.hotel.ui.model.ImageListItem;
import app.hotel.ui.model.TextListItem;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailPopularFacilitiesFragment extends CytavexFragment {

    @BindView(R.id.recycler_view_hotel_popular_facilities)
    public CytavexRecyclerView rvPopularFacilities;

    public HotelDetailInfo hotelDetail;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_detail_populer_facilities_fragment;
    }

    @Override
    public void initContent() {
        final List<HotelFacilityCategories> hotelFacilityCategories = hotelDetail.hotelFacilityCategories;
        // Null or empty categories leave the recycler view with neither a layout manager nor an
        // adapter.
        if (hotelFacilityCategories != null && !hotelFacilityCategories.isEmpty()) {

            ArrayList<ListItemType> items = new ArrayList<>();

            // Example: category A with facilities x and y, then category B with none, gives the
            // list [A, x, y, B], so B still shows its header.
            for (HotelFacilityCategories categorie : hotelDetail.hotelFacilityCategories) {

                ImageListItem imageListItem = new ImageListItem(categorie.name, categorie.icon);
                items.add(imageListItem);

                // A category whose facilities are null or empty adds only its header item.
                if (categorie.facilities != null && !categorie.facilities.isEmpty()) {
                    for (HotelPopularFacilities subItem : categorie.facilities) {
                        TextListItem textListItem = new TextListItem(subItem.name, subItem.icon);
                        items.add(textListItem);
                    }
                }
            }

            if (!items.isEmpty()) {

                FacilityAdapter facilityAdapter = new FacilityAdapter(items);

                // Two spans per row; the lookup returns each item's span count out of these two.
                GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
                layoutManager.setSpanSizeLookup(new FacilitiesSpanSizeLookup(this, facilityAdapter));

                // The layout manager and adapter are attached only when at least one item was
                // built.
                rvPopularFacilities.setLayoutManager(layoutManager);
                rvPopularFacilities.setAdapter(facilityAdapter);
            }
        }

    }

}
