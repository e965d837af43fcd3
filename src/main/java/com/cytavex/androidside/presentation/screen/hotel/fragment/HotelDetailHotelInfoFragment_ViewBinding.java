/*
 * Copies the recycler and text views of HotelDetailHotelInfoFragment out of the inflated source
 * view into its public fields, after the superclass constructor has bound its part. unbind clears
 * these fields before the superclass unbinds.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelDetailHotelInfoFragment_ViewBinding extends CytavexFragment_ViewBinding {
	public HotelDetailHotelInfoFragment target;

	public HotelDetailHotelInfoFragment_ViewBinding(HotelDetailHotelInfoFragment target, View source) {
		super(target, source);

		this.target = target;

		// Both lookups are required, so a missing id or a view of another type fails the binding.
		target.recyclerViewHotelCategory = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_category, "field 'recyclerViewHotelCategory'", CytavexRecyclerView.class);
		target.txtHotelDetailInfo = Utils.findRequiredViewAsType(source, R.id.detail_feature_hotel_detail, "field 'txtHotelDetailInfo'", CytavexTextView.class);
	}

	@Override
	public void unbind() {
		HotelDetailHotelInfoFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target first means a second unbind call throws at the null check above instead
		// of clearing twice.
		this.target = null;

		target.recyclerViewHotelCategory = null;
		target.txtHotelDetailInfo = null;

		// The superclass unbinds last, after this class's own fields are cleared.
		super.unbind();
	}
}
