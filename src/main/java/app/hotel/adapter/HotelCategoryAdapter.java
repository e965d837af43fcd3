/*
 * Supplies hotel category rows to a RecyclerView: BaseRecyclerAdapter keeps and binds the data,
 * and this subclass only inflates item_hotel_category through the inherited layoutInflater and
 * wraps it in HotelCategoryViewHolder.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCategoryViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class HotelCategoryAdapter extends BaseRecyclerAdapter {


	public HotelCategoryAdapter(Context context) {
		super(context);

	}

	/**
	 * Only delegates to the base count, so the row count is exactly what BaseRecyclerAdapter
	 * reports.
	 */
	@Override
	public int getItemCount() {
		return super.getItemCount();
	}

	@Override
	public BindableViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {

		View view = layoutInflater.inflate(R.layout.item_hotel_category, viewGroup, false);
		return new HotelCategoryViewHolder(view);

	}
}
