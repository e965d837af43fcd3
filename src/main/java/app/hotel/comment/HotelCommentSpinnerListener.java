/*
 * Handles the comment header's sort spinner: on each selection it passes the index to the holder's
 * commentGroupListener and rewrites the sort button text with the chosen option. The text uses the
 * same format the adapter used at creation.
 */
package app.hotel.comment;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentHeaderViewHolder;

import app.util.TextFormatter;

public class HotelCommentSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HotelCommentHeaderViewHolder holder;

    public HotelCommentSpinnerListener(HotelCommentHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // commentGroupListener must be set, since the adapter copies positionListener into it. If
        // it is null this throws, and the button text is not updated.
        holder.commentGroupListener.onPositionSelected(position);
        holder.sortByCommentButton.setText(String.format(TextFormatter.translate("quick_filter_order_small_updated"), holder.orderAdapter.getItem(position)));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        // No action needed when nothing is selected
    }
}
