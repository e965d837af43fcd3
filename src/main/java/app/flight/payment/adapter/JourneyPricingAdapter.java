/*
 * Lists passenger pricing rows: items flagged as headers get a header layout and holder, and all
 * others get the price row layout. Item storage and binding come from the inherited base adapter.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.JourneyPricingListHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder.JourneyPricingListViewHolder;

import app.flight.model.PassengerPriceItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class JourneyPricingAdapter extends BaseRecyclerAdapter {

    /**
     * getItemViewType returns these values and onCreateItemViewHolder compares against them, so
     * they must stay distinct.
     */
    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_HEADER = 1;

    public JourneyPricingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Items must be PassengerPriceItem; any other type fails this cast.
        PassengerPriceItem item = (PassengerPriceItem) items.get(position);

        if (item.isHeader) {
            return ITEM_TYPE_HEADER;
        } else {
            return ITEM_TYPE_DEFAULT;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder<PassengerPriceItem> onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_DEFAULT) {
            View v = layoutInflater.inflate(R.layout.item_type_flight_payment_pricing, viewGroup, false);
            return new JourneyPricingListViewHolder(v);
        } else if (viewType == ITEM_TYPE_HEADER) {
            View v = layoutInflater.inflate(R.layout.item_type_flight_payment_pricing_header, viewGroup, false);
            return new JourneyPricingListHeaderViewHolder(v);
        }
        return null;
    }
}
