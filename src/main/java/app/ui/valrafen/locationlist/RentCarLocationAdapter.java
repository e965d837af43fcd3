/*
 * Turns RentCarLocationItem entries into rental location rows or header rows. The choice rests on
 * whether rentCarLocation is set, not on a header field. onCreateItemViewHolder pairs each kind
 * with the shared layouts and the rent-car holders, using the items and layoutInflater inherited
 * from BaseRecyclerAdapter.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindRentCarLocationHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindRentCarLocationViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.valrafen.location.RentCarLocationItem;

public class RentCarLocationAdapter extends BaseRecyclerAdapter<RentCarLocationItem, BindableViewHolder<RentCarLocationItem>> {

    public static int VIEW_TYPE_DEFAULT = 1;
    public static int VIEW_TYPE_HEADER = 2;

    public RentCarLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null rentCarLocation gives a location row, and a null rentCarLocation makes the
        // item a header.
        if(items.get(position).rentCarLocation != null) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_find_journey_location_list, parent, false);
            return new FindRentCarLocationViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_header_find_journey_location_list, parent, false);
            return new FindRentCarLocationHeaderViewHolder(view);
        }
    }
}
