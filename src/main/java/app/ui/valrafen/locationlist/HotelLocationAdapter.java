/*
 * Lists HotelSearchTermItem entries as search-term rows or header rows. getItemViewType tests
 * searchTerm, and onCreateItemViewHolder pairs each kind with its layout and hotel holder. It
 * returns a raw BindableViewHolder, so the item type is not checked by the compiler here.
 */
package app.ui.valrafen.locationlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindHotelLocationHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.home.valrafen.viewholder.FindHotelLocationViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.valrafen.location.HotelSearchTermItem;

public class HotelLocationAdapter extends BaseRecyclerAdapter<HotelSearchTermItem, BindableViewHolder<HotelSearchTermItem>> {

    public static int VIEW_TYPE_DEFAULT = 1;
    public static int VIEW_TYPE_HEADER = 2;

    public HotelLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // An item with a non-null searchTerm is a normal row, and a null searchTerm makes it a
        // header.
        if(items.get(position).searchTerm != null) {
            return VIEW_TYPE_DEFAULT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_find_journey_location_list, parent, false);
            return new FindHotelLocationViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_header_find_journey_location_list, parent, false);
            return new FindHotelLocationHeaderViewHolder(view);
        }
    }
}
