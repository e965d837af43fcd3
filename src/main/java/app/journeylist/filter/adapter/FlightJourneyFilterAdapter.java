/*
 * Builds the rows of a filter list for a RecyclerView of FlightFilterItem values. Both creation
 * methods inflate the same row layout and pass the adapter's selection listener to the new holder.
 */
package app.journeylist.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder.FlightJourneyFilterViewHolder;

import app.flight.list.filter.FlightFilterItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightJourneyFilterAdapter extends BaseRecyclerAdapter<FlightFilterItem, BindableViewHolder<FlightFilterItem>> {

    /**
     * Read only when a holder is created, so it must be assigned before rows are created. A
     * listener set later never reaches holders that already exist.
     */
    public OnFilterSelectListener listener;

    public FlightJourneyFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bus_journey_filter_list, parent, false);
        FlightJourneyFilterViewHolder holder = new FlightJourneyFilterViewHolder(view);
        holder.listener = listener;
        return holder;
    }

    public BindableViewHolder onCreateBindableViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bus_journey_filter_list, parent, false);
        FlightJourneyFilterViewHolder holder = new FlightJourneyFilterViewHolder(view);
        // Same layout and listener wiring as onCreateItemViewHolder, so both creation paths give
        // identical rows.
        holder.listener = listener;
        return holder;
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(int pos);
    }
}
