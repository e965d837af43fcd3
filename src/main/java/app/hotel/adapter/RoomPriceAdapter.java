/*
 * Lists room offers under header rows in one RecyclerView. Each item reports its own type code:
 * HotelOffersResponseModel.TYPE_OFFER builds a RoomPriceViewHolder, and RoomHeaderItem.TYPE_HEADER
 * builds a RoomSelectionHeaderViewHolder. Binding casts the item at the position to the matching
 * class and calls that holder's bind. The header toggle listener comes in through the constructor,
 * while activity and onListItemClickListener are public fields read when offer holders are
 * created, so they must be set before rows appear.
 */
package app.hotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.hotel.di.ListItemType;
import app.hotel.ui.model.RoomHeaderItem;
import app.util.TextFormatter;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersHandicap;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomPriceViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionHeaderViewHolder;

import java.util.List;

public class RoomPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept as passed to the constructor. Every element's getItemType must equal one of the two
     * type constants used in onCreateViewHolder.
     */
    public List<ListItemType> items;
    public RoomAdapterListener onListItemClickListener;
    public RoomSelectionHeaderViewHolder.HeaderToggleListener listener;
    public CytavexActivity activity;

    /**
     * Each offer holder receives this instance when it is created, and the adapter itself calls
     * none of these methods.
     */
    public interface RoomAdapterListener {
        void onOfferSelected(HotelOffersResponseModel model);
        void onHandicapSelected(HotelOffersHandicap handicap);
        void onOfferRowSelected(int position, int color);
    }

    public RoomPriceAdapter(List<ListItemType> items, RoomSelectionHeaderViewHolder.HeaderToggleListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Checks the holder's class rather than the view type. Because that holder was created
        // from this position's type code, the item cast below matches it.
        if (holder instanceof RoomPriceViewHolder) {
            RoomPriceViewHolder roomPriceViewHolder = (RoomPriceViewHolder) holder;
            HotelOffersResponseModel modelItem = (HotelOffersResponseModel) items.get(position);
            roomPriceViewHolder.bind(modelItem);

        }
        else if (holder instanceof RoomSelectionHeaderViewHolder) {
            RoomSelectionHeaderViewHolder roomSelectionHeaderViewHolder = (RoomSelectionHeaderViewHolder) holder;
            RoomHeaderItem headerItem = (RoomHeaderItem) items.get(position);
            roomSelectionHeaderViewHolder.bind(headerItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Java requires case labels to be constant expressions, so TYPE_OFFER and TYPE_HEADER are
        // compile-time constants and must differ from each other. Any other type throws.
        switch (viewType) {
            case HotelOffersResponseModel.TYPE_OFFER:
                View detailView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_room_price, parent, false);
                // Receives the activity field as it stands right now, which is null if the caller
                // has not set it yet.
                RoomPriceViewHolder roomPriceViewHolder  = new RoomPriceViewHolder(detailView, activity);
                roomPriceViewHolder.onListItemClickListener = onListItemClickListener;
                return roomPriceViewHolder;

            case RoomHeaderItem.TYPE_HEADER:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_hotel_offer_header_type, parent, false);
                return new RoomSelectionHeaderViewHolder(headerView, listener);

            default:
                throw new RuntimeException("Type is not matching" + viewType);
        }
    }
}
