/*
 * Assigns the popular-facilities recycler view of HotelDetailPopularFacilitiesFragment from the
 * inflated view after the superclass constructor runs. unbind releases it and then lets the
 * superclass unbind.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class HotelDetailPopularFacilitiesFragment_ViewBinding extends CytavexFragment_ViewBinding {
	public HotelDetailPopularFacilitiesFragment target;

	public HotelDetailPopularFacilitiesFragment_ViewBinding(HotelDetailPopularFacilitiesFragment target, View source) {
		super(target, source);

		this.target = target;

		// This lookup is required, so a missing id or a view that is not an CytavexRecyclerView
		// fails when binding.
		target.rvPopularFacilities = Utils.findRequiredViewAsType(source, R.id.recycler_view_hotel_popular_facilities, "field 'rvPopularFacilities'", CytavexRecyclerView.class);
	}

	@Override
	public void unbind() {
		HotelDetailPopularFacilitiesFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Setting target to null first makes a second unbind throw at the check above rather than
		// clear fields again.
		this.target = null;

		target.rvPopularFacilities = null;

		// The superclass unbind runs last, after this class has dropped its recycler view.
		super.unbind();
	}
}
