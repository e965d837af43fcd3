/*
 * Shows BusLocationItem entries as location rows or header rows. Unlike the ferry and flight
 * adapters, the row kind is taken from busLocation rather than from a header field.
 * onCreateItemViewHolder maps each kind to its layout and bus holder, using state inherited from
 * BaseRecyclerAdapter.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindGaldaVikLocationHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindGaldaVikLocationViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.valrafen.location.BusLocationItem;

public class GaldaVikLocationAdapter extends BaseRecyclerAdapter<BusLocationItem, BindableViewHolder<BusLocationItem>> {

    public static int VIEW_TYPE_DEFAULT = 1;
    public static int VIEW_TYPE_HEADER = 2;

    public GaldaVikLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A present busLocation gives a location row, and an item with a null busLocation is
        // treated as a header whatever else it holds.
        if(items.get(position).busLocation != null) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public BindableViewHolder<BusLocationItem> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_find_journey_location_list, parent, false);
            return new FindGaldaVikLocationViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_header_find_journey_location_list, parent, false);
            return new FindGaldaVikLocationHeaderViewHolder(view);
        }
    }
}
