/*
 * Assigns the detailed-images recycler view of HotelDetailedImagesFragment from the inflated view
 * after the superclass constructor runs. unbind releases that view and then lets the superclass
 * unbind.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;

public class HotelDetailedImagesFragment_ViewBinding extends CytavexFragment_ViewBinding {
	public HotelDetailedImagesFragment target;

	public HotelDetailedImagesFragment_ViewBinding(HotelDetailedImagesFragment target, View source) {
		super(target, source);

		this.target = target;

		// This lookup is required, so binding fails if the id is missing or the view is not an
		// CytavexRecyclerView.
		target.recyclerViewDetailedImages = Utils.findRequiredViewAsType(source, R.id.recycler_view_detailed_images, "field 'recyclerViewDetailedImages'", CytavexRecyclerView.class);
	}

	@Override
	public void unbind() {
		HotelDetailedImagesFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the field means a repeated unbind throws at the null check above.
		this.target = null;

		target.recyclerViewDetailedImages = null;

		// The superclass unbinds last, once this class has released its recycler view.
		super.unbind();
	}
}
