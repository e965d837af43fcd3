/*
 * Builds hotel filter rows from the hotel_filter_detail layout and hands each new
 * HotelFilterViewHolder the adapter's click callback; data and binding stay in
 * BaseRecyclerAdapter.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelFilterViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.hotel.di.ItemActionCallback;

public class HotelFilterAdapter extends BaseRecyclerAdapter {

	public ItemActionCallback onFilterClickListener;

	public HotelFilterAdapter(Context context) {
		super(context);
	}

	@Override
	public BindableViewHolder onCreateItemViewHolder(final ViewGroup viewGroup, final int viewType) {
		View view = layoutInflater.inflate(R.layout.hotel_filter_detail, viewGroup, false);
		HotelFilterViewHolder viewHolder = new HotelFilterViewHolder(view);
		// The callback is copied once, at creation, so onFilterClickListener must be set before
		// the list creates holders; a later change reaches only holders created after it.
		viewHolder.onFilterClickListener = onFilterClickListener;
		return viewHolder;
	}

}
