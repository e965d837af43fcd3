/*
 * Builds pension filter rows from the shared hotel_filter_detail layout and gives each
 * HotelFilterPensionsViewHolder the adapter's click callback; the base adapter keeps and binds the
 * data.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelFilterPensionsViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import app.hotel.di.ItemActionCallback;

public class HotelFilterPensionsAdapter extends BaseRecyclerAdapter {

	public ItemActionCallback onFilterClickListener;

	public HotelFilterPensionsAdapter(Context context) {
		super(context);
	}

	@Override
	public BindableViewHolder onCreateItemViewHolder(final ViewGroup viewGroup, final int viewType) {
		View view = layoutInflater.inflate(R.layout.hotel_filter_detail, viewGroup, false);
		HotelFilterPensionsViewHolder viewHolder = new HotelFilterPensionsViewHolder(view);
		// The copy happens only here, so onFilterClickListener has to be assigned before holders
		// are created; holders built earlier keep whatever value it had then.
		viewHolder.onFilterClickListener = onFilterClickListener;
		return viewHolder;
	}

}
