/*
 * Supplies popular hotel facility rows to a RecyclerView: BaseRecyclerAdapter keeps and binds the
 * data, and this subclass inflates item_hotel_popular_facilities for every view type and wraps it
 * in HotelPopularFacilitiesViewHolder.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelPopularFacilitiesViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class HotelPopularFacilitiesAdapter extends BaseRecyclerAdapter {


	public HotelPopularFacilitiesAdapter(Context context) {
		super(context);
	}


	/**
	 * Only delegates to the base count, so this override adds no behavior.
	 */
	@Override
	public int getItemCount() {
		return super.getItemCount();
	}

	@Override
	public BindableViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {

		View view = layoutInflater.inflate(R.layout.item_hotel_popular_facilities, viewGroup, false);
		return new HotelPopularFacilitiesViewHolder(view);

	}
}
