/*
 * Renders FlightLocationItem entries as either location rows or section headers. The row kind
 * depends only on whether an item carries a header. onCreateItemViewHolder then chooses both the
 * layout and the flight-specific holder from that kind, using the items list and layoutInflater
 * inherited from BaseRecyclerAdapter.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindFlightJourneyLocationHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindFlightJourneyLocationViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.valrafen.location.FlightLocationItem;

public class FlightJourneyLocationAdapter extends BaseRecyclerAdapter<FlightLocationItem, BindableViewHolder<FlightLocationItem>> {

    public static int VIEW_TYPE_DEFAULT = 1;
    public static int VIEW_TYPE_HEADER = 2;

    public FlightJourneyLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Items with a null header are plain locations, and any item with a header is drawn as a
        // header.
        if(items.get(position).header == null) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public BindableViewHolder<FlightLocationItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_find_journey_location_list, parent, false);
            return new FindFlightJourneyLocationViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_header_find_journey_location_list, parent, false);
            return new FindFlightJourneyLocationHeaderViewHolder(view);
        }
    }
}
