/*
 * Shows room attribute rows using item_room_selection_features. Both listener and fromRoomDetail
 * are passed into each RoomSelectionAtrributesViewHolder's constructor when the row is created.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionAtrributesViewHolder;

public class RoomAttributesAdapter extends BaseRecyclerAdapter {

    public RoomSelectionAtrributesViewHolder.RefundTypeListener listener;
    /**
     * False unless the caller sets it. Like listener, it is read only when a holder is created, so
     * rows built earlier keep the old value.
     */
    public boolean fromRoomDetail = false;

    public RoomAttributesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_room_selection_features, parent, false);
        return new RoomSelectionAtrributesViewHolder(view, listener, fromRoomDetail);
    }

}
