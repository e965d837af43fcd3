/*
 * RecyclerView adapter for a list of BrandedFare items with a single row kind. viewType is not
 * read, so every holder inflates item_flight_journey_package_selection_list and wraps it in
 * FlightJourneyPackageSelectionListViewHolder. Items and the layoutInflater come from
 * BaseRecyclerAdapter.
 */
package app.journey.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyPackageSelectionListViewHolder;

import com.cytavex.androidside.domain.entity.BrandedFare;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightJourneyPackageListAdapter extends BaseRecyclerAdapter<BrandedFare, BindableViewHolder<BrandedFare>> {

    public FlightJourneyPackageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View v = layoutInflater.inflate(R.layout.item_flight_journey_package_selection_list, parent, false);
        FlightJourneyPackageSelectionListViewHolder viewHolder = new FlightJourneyPackageSelectionListViewHolder(v);

        return viewHolder;
    }
}
