/*
 * Supplies the rows of the hotel comments list: position 0 is a header with the sort spinner and
 * the rating-criteria list, and every other position is a comment detail row. The header holder is
 * wired once, when it is created, from this adapter's commentDetail and positionListener. Both
 * must therefore be set before the header row is first created, and later changes to them do not
 * reach a header that already exists. The sort choices made in that header flow back through
 * positionListener.
 */
package app.hotel.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelCommentDetailResponse;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentDetailViewHolder;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentHeaderViewHolder;

import app.hotel.adapter.HotelCommentRateGroupsAdapter;
import app.hotel.ui.model.HotelCommentsData;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class HotelCommentAdapter extends BaseRecyclerAdapter {

    /**
     * View type ids returned by getItemViewType and compared in onCreateItemViewHolder.
     */
    public int topViewType = 0;
    public int detailViewType = 1;
    public HotelCommentsData commentDetail;
    /**
     * Handed to the header holder as commentGroupListener; HotelCommentSpinnerListener calls it
     * with the chosen sort index.
     */
    public PositionListener positionListener;

    public HotelCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header, however many items there are.
        return position == 0 ? topViewType : detailViewType;
    }

    @NonNull
    @Override
    public BindableViewHolder<HotelCommentDetailResponse> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == topViewType) {
            View hotelView = layoutInflater.inflate(R.layout.item_hotel_comment_detail_top_view, parent, false);
            HotelCommentHeaderViewHolder viewHolder = new HotelCommentHeaderViewHolder(hotelView);
            viewHolder.commentGroupListener = positionListener;
            // If commentDetail is still null here, reading data.comments in the emptiness check
            // below throws a NullPointerException.
            HotelCommentsData data = viewHolder.commentData = commentDetail;
            // The spinner's options come from the string array resource, and option 0 is the
            // initial sort shown in the button text.
            viewHolder.orderAdapter = ArrayAdapter.createFromResource(viewHolder.activity, R.array.hotel_comment_order_list, android.R.layout.simple_spinner_item);
            // Uses the same format as HotelCommentSpinnerListener, so the button reads the same
            // before and after a selection.
            viewHolder.sortByCommentButton.setText(String.format(TextFormatter.translate("quick_filter_order_small_updated"), viewHolder.orderAdapter.getItem(0)));
            viewHolder.orderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            viewHolder.orderSpinner.setAdapter(viewHolder.orderAdapter);
            // The emptiness test uses comments.commentGroups, while the criteria list is filled
            // from minimizeCommentGroups.
            if (!data.comments.commentGroups.isEmpty()) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(viewHolder.activity, RecyclerView.VERTICAL, false);
                HotelCommentRateGroupsAdapter rateAdapter = new HotelCommentRateGroupsAdapter(viewHolder.activity);
                viewHolder.commentGroupAdapter = rateAdapter;
                rateAdapter.items = viewHolder.commentData.minimizeCommentGroups;
                rateAdapter.notifyDataSetChanged();
                viewHolder.commentRateRecyclerView.setLayoutManager(layoutManager);
                viewHolder.commentRateRecyclerView.setAdapter(viewHolder.commentGroupAdapter);
            } else {
                // No rating criteria: hide the whole criteria section
                viewHolder.hotelRateCriteriaText.setVisibility(View.GONE);
                viewHolder.hotelRateCriteriaImageView.setVisibility(View.GONE);
                viewHolder.commentDivider.setVisibility(View.GONE);
            }
            return viewHolder;
        } else {
            // Any view type other than topViewType gets a HotelCommentDetailViewHolder.
            View errorLayout = layoutInflater.inflate(R.layout.item_comment_detail_hotel_detail_black_header, parent, false);
            return new HotelCommentDetailViewHolder(errorLayout);
        }
    }

    /**
     * Receives the index chosen in the header's sort spinner.
     */
    public interface PositionListener
    {
        void onPositionSelected(int position);
    }
}
