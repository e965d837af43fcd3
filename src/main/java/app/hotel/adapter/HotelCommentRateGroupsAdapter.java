/*
 * Builds rows for comment rating groups. The base class supplies the item list and layoutInflater.
 * Every row, whatever its view type, is a HotelCommentRateGroupsViewHolder over the progress-bar
 * comment-group layout.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentRateGroupsViewHolder;

public class HotelCommentRateGroupsAdapter extends BaseRecyclerAdapter{

    public HotelCommentRateGroupsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, so all rows share one layout.
        View view = layoutInflater.inflate(R.layout.item_hotel_rate_progress_bar_comment_group, parent, false);
        return new HotelCommentRateGroupsViewHolder(view);
    }


}
