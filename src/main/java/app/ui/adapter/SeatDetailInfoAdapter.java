/*
 * Recycler adapter for a seat-selection detail list. Each row is an inflated layout wrapped in a
 * SeatSelectionDetailInfoViewHolder, with binding, clicks and selection left to
 * BaseRecyclerAdapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.holder.SeatSelectionDetailInfoViewHolder;

import app.ui.base.BindableViewHolder;

public class SeatDetailInfoAdapter extends BaseRecyclerAdapter {
    public SeatDetailInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = this.layoutInflater.inflate(R.layout.item_seat_selection_detail_info_list, parent, false);
        SeatSelectionDetailInfoViewHolder viewHolder = new SeatSelectionDetailInfoViewHolder(view);
        return viewHolder;
    }
}
