/*
 * RecyclerView adapter for the hotel banner list with three row kinds. getItemViewType chooses a
 * kind from each item's isEmpty flag and its position, and onCreateItemViewHolder inflates a
 * matching layout and holder. Every holder receives the adapter's buttonClickListener at creation,
 * so the listener must be set before rows are built.
 */
package app.di.banners.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ListBannerHotelItemModel;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.listbanner.holder.HotelItemHolder;
import app.listbanner.holder.HotelSearchRoomHolder;
import app.listbanner.holder.HotelSeeAllHolder;

import java.util.List;

public class CityHotelsBannerAdapter extends BaseRecyclerAdapter<ListBannerHotelItemModel, BindableViewHolder> {

    public HotelButtonClickListener buttonClickListener;

    /**
     * Per-instance final codes, and onCreateItemViewHolder sends any value that is neither
     * EMPTY_VIEW_TYPE nor CITY_HOTELS_VIEW_TYPE to the default hotel row.
     */
    public final int DEFAULT_VIEW_TYPE = 0;
    public final int CITY_HOTELS_VIEW_TYPE = 1;
    public final int EMPTY_VIEW_TYPE = 2;

    public CityHotelsBannerAdapter(Context context, List listBannerHotels) {
        super(context, listBannerHotels);
    }

    @Override
    public int getItemViewType(int position) {
        // The isEmpty check comes first, so an empty item in the last slot still gets the empty
        // row. For example, with four normal items, positions 0 to 2 are DEFAULT and position 3 is
        // CITY_HOTELS.
        if (items.get(position).isEmpty) {
            return EMPTY_VIEW_TYPE;
        } else if (position == getItemCount() - 1) {
            return CITY_HOTELS_VIEW_TYPE;
        } else {
            return DEFAULT_VIEW_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public BindableViewHolder<?> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW_TYPE) {
            // The empty, last and default rows use the search-room, see-all and hotel-item holders
            // respectively.
            return new HotelSearchRoomHolder(layoutInflater.inflate(R.layout.list_banner_empty_hotel_item_layout, parent, false), buttonClickListener);
        } else if (viewType == CITY_HOTELS_VIEW_TYPE) {
            return new HotelSeeAllHolder(layoutInflater.inflate(R.layout.list_banner_city_hotels_layout, parent, false), buttonClickListener);
        } else {
            return new HotelItemHolder(layoutInflater.inflate(R.layout.list_banner_hotel_item_layout, parent, false), buttonClickListener);
        }
    }

    /**
     * This callback receives an int position, and all three holder kinds are given it.
     */
    public interface HotelButtonClickListener {
        void onClick(int position);
    }
}
