package app.hotel.ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailedImagesFragment;

import app.hotel.adapter.HotelDetailAdapter;
import app.hotel.ui.model.TitleItem;

/**
 * Photo grid of two columns: a room title (type 1) spans the row, each photo (type 0) takes one
 * column.
 */
public class DetailedImagesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HotelDetailedImagesFragment fragment;
    public final HotelDetailAdapter adapter;

    public DetailedImagesSpanSizeLookup(HotelDetailedImagesFragment fragment, HotelDetailAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemViewType(position) == TitleItem.TYPE_TITLE ? 2 : 1;
    }
}
