/*
 * Shows a flight journey as SegmentItem rows of three kinds: segment details, transfer waits and
 * headers. getItemViewType picks the kind from which fields of the item are set, and
 * onCreateItemViewHolder maps that kind to a layout and holder. Binding and item storage come from
 * the inherited base adapter.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.JourneyListHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.JourneyListTransferViewHolder;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.JourneyListViewHolder;

import app.flight.model.SegmentItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class JourneyListAdapter extends BaseRecyclerAdapter {

    /**
     * Both methods compare against these fields, so they must keep three distinct values.
     */
    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_HEADER = 1;
    public int ITEM_TYPE_TRANSFER = 2;

    public JourneyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Items must be SegmentItem; any other type fails this cast.
        SegmentItem item = (SegmentItem) items.get(position);

        // A set segment wins even if transfer text is also present, and an item with neither set
        // is a header.
        if (item.segment != null) {
            return ITEM_TYPE_DEFAULT;
        } else if (item.transferDurationText != null) {
            return ITEM_TYPE_TRANSFER;
        } else {
            return ITEM_TYPE_HEADER;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder<SegmentItem> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_DEFAULT) {
            View v = layoutInflater.inflate(R.layout.item_type_flight_payment_journey_detail, viewGroup, false);
            return new JourneyListViewHolder(v);
        } else if (viewType == ITEM_TYPE_HEADER) {
            View v = layoutInflater.inflate(R.layout.item_type_flight_payment_journey_header, viewGroup, false);
            return new JourneyListHeaderViewHolder(v);
        } else if (viewType == ITEM_TYPE_TRANSFER) {
            View v = layoutInflater.inflate(R.layout.item_type_flight_payment_journey_transfer_detail, viewGroup, false);
            return new JourneyListTransferViewHolder(v);
        }
        return null;
    }
}
