/*
 * Shows selectable room offers using item_room_selection. The base class holds the items. Each row
 * is a RoomSelectionViewHolder that receives onItemClickListener when it is created, so the
 * listener must be assigned before the list builds its first rows.
 */
package app.hotel.adapter;

import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;

public class RoomSelectionAdapter extends BaseRecyclerAdapter {

    /**
     * Told which room offer was chosen; the adapter hands the instance to each holder.
     */
    public interface RoomSelectionListener{
        void onOfferSelected(HotelOffersResponseModel offer);
    }
    /**
     * Reassigning this later does not update holders that already exist, because each one keeps
     * the value it got in onCreateItemViewHolder.
     */
    public RoomSelectionListener onItemClickListener;

    public RoomSelectionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_room_selection, parent, false);
        // viewType is ignored here, so every offer row uses the same layout and holder class.
        RoomSelectionViewHolder viewHolder = new RoomSelectionViewHolder(view);
        viewHolder.onItemClickListener = onItemClickListener;
        return viewHolder;
    }
}
