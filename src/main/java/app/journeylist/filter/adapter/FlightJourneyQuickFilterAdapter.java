/*
 * Builds the rows of a quick-filter list for a RecyclerView of FlightFilterItem values, inflating
 * one row layout in both creation methods. Unlike the full filter adapter, it has no listener, so
 * no selection callback is wired to its holders here.
 */
package app.journeylist.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.viewholder.FlightJourneyQuickFilterViewHolder;

import app.flight.list.filter.FlightFilterItem;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightJourneyQuickFilterAdapter extends BaseRecyclerAdapter<FlightFilterItem, BindableViewHolder<FlightFilterItem>> {

    public FlightJourneyQuickFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_quick_filter_list, parent, false);
        return new FlightJourneyQuickFilterViewHolder(view);
    }

    /**
     * Same layout and holder as onCreateItemViewHolder, so both creation paths give identical
     * rows.
     */
    public BindableViewHolder onCreateBindableViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_quick_filter_list, parent, false);
        return new FlightJourneyQuickFilterViewHolder(view);
    }
}
