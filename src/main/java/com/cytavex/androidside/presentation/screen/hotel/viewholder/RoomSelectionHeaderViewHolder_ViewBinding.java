/*
 * Connects a RoomSelectionHeaderViewHolder to its layout by filling its title and background
 * container fields from the source view, and unbind clears them again; the toggle listener is left
 * unchanged.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RoomSelectionHeaderViewHolder_ViewBinding implements Unbinder {
    public RoomSelectionHeaderViewHolder target;

    public RoomSelectionHeaderViewHolder_ViewBinding(RoomSelectionHeaderViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException if the view is missing or has another class, and the
        // message names the field.
        target.txtHotelOfferHeaderType = Utils.findRequiredViewAsType(source, R.id.txt_hotel_offer_header_type, "field 'txtHotelOfferHeaderType'", CytavexTextView.class);
        target.headerBackgroundColor = Utils.findRequiredViewAsType(source, R.id.header_background_color, "field 'headerBackgroundColor'",ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RoomSelectionHeaderViewHolder target = this.target;
        // Prevents a double unbind: the first call nulls target, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHotelOfferHeaderType = null;
        target.headerBackgroundColor = null;
    }
}
