/*
 * Turns a list of FerryLocationItem values into rows of two kinds. getItemViewType picks the kind
 * from each item, and onCreateItemViewHolder inflates the matching layout and wraps it in the
 * matching ferry holder. The items list and layoutInflater are inherited from BaseRecyclerAdapter.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindFerryJourneyLocationHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindFerryJourneyLocationViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.valrafen.location.FerryLocationItem;

public class FerryJourneyLocationAdapter extends BaseRecyclerAdapter<FerryLocationItem, BindableViewHolder<FerryLocationItem>> {

    public static int VIEW_TYPE_DEFAULT = 1;
    public static int VIEW_TYPE_HEADER = 2;

    public FerryJourneyLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null header marks a plain location row, and any non-null header gives a header row.
        if(items.get(position).header == null) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public BindableViewHolder<FerryLocationItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_DEFAULT) {
            // Passing false for attachToRoot leaves attaching the row to RecyclerView, and parent
            // only supplies layout params.
            View view = layoutInflater.inflate(R.layout.item_find_journey_location_list, parent, false);
            return new FindFerryJourneyLocationViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_header_find_journey_location_list, parent, false);
            return new FindFerryJourneyLocationHeaderViewHolder(view);
        }
    }
}
