/*
 * Shows room feature rows. It uses the same item_room_selection_features layout as the attributes
 * list, but each row is a RoomSelectionFeaturesViewHolder that gets no listener and no flag.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionFeaturesViewHolder;

public class RoomFeaturesAdapter extends BaseRecyclerAdapter {

    public RoomFeaturesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row uses this one layout.
        View view = layoutInflater.inflate(R.layout.item_room_selection_features, parent, false);
        return new RoomSelectionFeaturesViewHolder(view);
    }
}
