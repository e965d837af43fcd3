/*
 * Shows branded fare detail rows. It creates the same holder type from one layout for every
 * position, whatever the view type, and attaches no listeners.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightBrandedFareDetailViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightBrandedFareDetailAdapter extends BaseRecyclerAdapter {

    public FlightBrandedFareDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so all rows share one pool of holders.
        return new FlightBrandedFareDetailViewHolder(layoutInflater.inflate(R.layout.item_branded_fare_detail_list, parent, false));

    }
}
