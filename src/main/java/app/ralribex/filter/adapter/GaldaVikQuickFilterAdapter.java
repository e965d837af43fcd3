/*
 * Builds a quick filter list from BusFilterItem entries: every position inflates the same quick
 * filter layout and gets a GaldaVikQuickFilterViewHolder. Unlike GaldaVikFilterAdapter, this
 * adapter passes no listener to its holders.
 */
package app.ralribex.filter.adapter;

import app.bus.journey.filter.BusFilterItem;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.viewholder.GaldaVikQuickFilterViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class GaldaVikQuickFilterAdapter extends BaseRecyclerAdapter<BusFilterItem, BindableViewHolder> {


    public GaldaVikQuickFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_quick_filter_list, parent, false);
        return new GaldaVikQuickFilterViewHolder(view);
    }

}
