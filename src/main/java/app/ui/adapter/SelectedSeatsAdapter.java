/*
 * Recycler adapter for the list of selected seats. Each row is an inflated layout wrapped in a
 * SeatSelectionLayoutSelectedSeatsViewHolder, with binding, clicks and selection left to
 * BaseRecyclerAdapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.holder.SeatSelectionLayoutSelectedSeatsViewHolder;

import app.ui.base.BindableViewHolder;

public class SelectedSeatsAdapter extends BaseRecyclerAdapter {

    public SelectedSeatsAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = layoutInflater.inflate(R.layout.item_selection_layout_selected_seat_list, parent, false);
        SeatSelectionLayoutSelectedSeatsViewHolder viewHolder = new SeatSelectionLayoutSelectedSeatsViewHolder(view);
        return viewHolder;
    }

}
