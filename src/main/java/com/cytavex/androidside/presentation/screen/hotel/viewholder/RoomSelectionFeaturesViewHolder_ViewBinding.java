/*
 * Connects a RoomSelectionFeaturesViewHolder to its layout: the constructor finds both views in
 * the source view and stores them on the holder, and unbind sets them back to null.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RoomSelectionFeaturesViewHolder_ViewBinding implements Unbinder {
	public RoomSelectionFeaturesViewHolder target;

	public RoomSelectionFeaturesViewHolder_ViewBinding(RoomSelectionFeaturesViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws IllegalStateException when the id is missing or the view
		// has another class, and the quoted field name appears in that message.
		target.iconRoomFacilities = Utils.findRequiredViewAsType(source, R.id.icon_room_selection_features, "field 'iconRoomFacilities'", CytavexImageView.class);
		target.titleRoomText = Utils.findRequiredViewAsType(source, R.id.title_room_selection_features, "field 'titleRoomText'", CytavexTextView.class);

	}

	@Override
	public void unbind() {
		RoomSelectionFeaturesViewHolder target = this.target;
		// A second call to unbind throws here, because the first call already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconRoomFacilities = null;
		target.titleRoomText = null;

	}
}
