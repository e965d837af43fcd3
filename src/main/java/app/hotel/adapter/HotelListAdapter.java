/*
 * Lists hotel search results and draws hotels flagged isDisableHotel with their own layout.
 * getItemViewType reads that flag from the base class's items, which must hold
 * HotelSearchHotelResponseModel objects, and maps it to DISABLE_HOTELS (2) or ACTIVE_HOTELS (1).
 * onCreateItemViewHolder then picks the matching layout. Both kinds use HotelListDetailViewHolder
 * and receive the click listener.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelListDetailViewHolder;

public class HotelListAdapter extends BaseRecyclerAdapter {

    public interface HotelClickListener {
        void onHotelClick(HotelSearchHotelResponseModel model);
    }

    /**
     * Copied into each holder when it is created. Set it before the list first builds rows,
     * because holders that already exist keep the old value.
     */
    public HotelClickListener onListItemClickListener;
    public static int ACTIVE_HOTELS = 1;
    public static int DISABLE_HOTELS = 2;

    public HotelListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The cast fails for any item that is not a HotelSearchHotelResponseModel.
        if(((HotelSearchHotelResponseModel) items.get(position)).isDisableHotel){
            return DISABLE_HOTELS;
        }
        return ACTIVE_HOTELS;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @NonNull
    @Override
    public HotelListDetailViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        HotelListDetailViewHolder viewHolder;
        // A disabled hotel, with type 2, gets item_disable_hotel_list_detail. An active hotel,
        // with type 1, gets item_hotel_list_detail.
        if (viewType == DISABLE_HOTELS){
            View view = layoutInflater.inflate(R.layout.item_disable_hotel_list_detail, parent, false);
            viewHolder = new HotelListDetailViewHolder(view);
            viewHolder.onListItemClickListener = onListItemClickListener;
            return viewHolder;
        }
        if (viewType == ACTIVE_HOTELS) {
            View view = layoutInflater.inflate(R.layout.item_hotel_list_detail, parent, false);
            viewHolder = new HotelListDetailViewHolder(view);
            viewHolder.onListItemClickListener = onListItemClickListener;
            return viewHolder;
        }
        return null;
    }
}
