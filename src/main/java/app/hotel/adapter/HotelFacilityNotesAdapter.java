/*
 * Supplies hotel facility note rows to a RecyclerView; BaseRecyclerAdapter handles data and
 * binding, and this class inflates item_hotel_facility_notes for every view type and wraps it in
 * HotelFacilityNotesViewHolder.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.HotelFacilityNotesViewHolder;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class HotelFacilityNotesAdapter extends BaseRecyclerAdapter {
	public HotelFacilityNotesAdapter(Context context) {
		super(context);
	}

	@Override
	public BindableViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
		View view = layoutInflater.inflate(R.layout.item_hotel_facility_notes, viewGroup, false);
		return new HotelFacilityNotesViewHolder(view);
	}
}
