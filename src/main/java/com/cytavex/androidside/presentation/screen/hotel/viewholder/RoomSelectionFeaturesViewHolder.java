/*
 * Shows one room facility in a list row: the constructor binds the icon and title views through
 * ButterKnife, and bind then fills them from a HotelOffersFacilities item.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.hotel.HotelOffersFacilities;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.ImageLoadHelper;

public class RoomSelectionFeaturesViewHolder  extends BindableViewHolder {


	@BindView(R.id.icon_room_selection_features)
	public CytavexImageView iconRoomFacilities;

	@BindView(R.id.title_room_selection_features)
	public CytavexTextView titleRoomText;

	public RoomSelectionFeaturesViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);

		CytavexActivity context =  ((CytavexActivity) view.getContext());
	}

	@Override
	public void bind(Object data) {
		// The holder's type parameter is left raw, so any Object can arrive here; anything other
		// than a HotelOffersFacilities throws ClassCastException.
		HotelOffersFacilities item = (HotelOffersFacilities) data;

		titleRoomText.setText(item.name);
		// Passes the item's icon, a tint color resource and a checkmark drawable resource to
		// ImageLoadHelper, which decides how each is used.
		ImageLoadHelper.loadTintedImageResized(iconRoomFacilities,R.color.populer_filters_tint_color,item.icon,R.drawable.ic_checkmark_green);

	}



}
