/*
 * Builds the rows of a bus journey filter list from BusFilterItem entries, using one layout and
 * GaldaVikFilterViewHolder for every position. The owner sets listener, and each holder copies it
 * at creation so that it can report a filter choice by position.
 */
package app.ralribex.filter.adapter;

import app.bus.journey.filter.BusFilterItem;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder.GaldaVikFilterViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class GaldaVikFilterAdapter extends BaseRecyclerAdapter<BusFilterItem, BindableViewHolder> {

    /**
     * This field must be set before rows are created. Each holder keeps the reference it was
     * given, so a later assignment does not reach existing holders.
     */
    public GaldaVikFilterListener listener;

    public GaldaVikFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_bus_journey_filter_list, parent, false);
        GaldaVikFilterViewHolder galdaVikFilterViewHolder = new GaldaVikFilterViewHolder(view);
        galdaVikFilterViewHolder.listener = listener;
        return galdaVikFilterViewHolder;
    }

    public interface GaldaVikFilterListener {
        void onFilterSelected(int position);
    }

}
