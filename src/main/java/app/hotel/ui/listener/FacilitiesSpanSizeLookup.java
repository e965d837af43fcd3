package app.hotel.ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailPopularFacilitiesFragment;

import app.hotel.adapter.FacilityAdapter;

/**
 * Facility grid of two columns: a category header (type 1) spans the row, each facility
 * (type 0) takes one column.
 */
public class FacilitiesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HotelDetailPopularFacilitiesFragment fragment;
    public final FacilityAdapter adapter;

    public FacilitiesSpanSizeLookup(HotelDetailPopularFacilitiesFragment fragment, FacilityAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == 1 ? 2 : 1;
    }
}
