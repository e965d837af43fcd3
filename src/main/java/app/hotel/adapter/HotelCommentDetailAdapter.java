/*
 * Supplies hotel comment detail rows to a RecyclerView: the base adapter holds and binds the data,
 * while this subclass inflates item_comment_detail_hotel_detail and wraps it in
 * HotelCommentDetailViewHolder.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelCommentDetailViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class HotelCommentDetailAdapter extends BaseRecyclerAdapter {
	public HotelCommentDetailAdapter(Context context) {
		super(context);
	}

	/**
	 * viewType is ignored, so every row gets the same layout and holder.
	 */
	@Override
	public BindableViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
		View view = layoutInflater.inflate(R.layout.item_comment_detail_hotel_detail, viewGroup, false);
		return new HotelCommentDetailViewHolder(view);


	}
}
