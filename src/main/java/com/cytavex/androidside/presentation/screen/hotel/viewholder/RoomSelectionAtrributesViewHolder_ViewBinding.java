/*
 * Links RoomSelectionAtrributesViewHolder to its icon and title views by id, failing with an
 * exception that names the field if either is missing or has another class. unbind nulls both
 * fields again.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RoomSelectionAtrributesViewHolder_ViewBinding implements Unbinder {
    public RoomSelectionAtrributesViewHolder target;

    public RoomSelectionAtrributesViewHolder_ViewBinding(RoomSelectionAtrributesViewHolder target, View source) {
        this.target = target;

        target.iconRoomFacilities = Utils.findRequiredViewAsType(source, R.id.icon_room_selection_features, "field 'iconRoomFacilities'", CytavexImageView.class);
        target.titleRoomText = Utils.findRequiredViewAsType(source, R.id.title_room_selection_features, "field 'titleRoomText'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        RoomSelectionAtrributesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of repeating the cleanup.
        this.target = null;

        target.iconRoomFacilities = null;
        target.titleRoomText = null;
    }
}
