/*
 * Shows baggage price rows by creating a PairInfoViewHolder on one fixed layout for every item;
 * item storage, binding and the inflater come from the inherited base adapter.
 */
package app.flight.payment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;

import app.flight.viewholder.PairInfoViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import java.util.List;

public class BaggagePriceAdapter extends BaseRecyclerAdapter {

    public BaggagePriceAdapter(Context context, List items) {
        super(context, items);
    }

    @NonNull
    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view type is ignored, so every row gets the same holder and layout.
        return new PairInfoViewHolder(layoutInflater.inflate(R.layout.flight_result_baggage_price_item_layout, viewGroup, false));
    }

}
