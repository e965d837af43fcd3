/*
 * Renders a section header in room selection, with a title over a background color, and reports
 * taps on the title to an optional HeaderToggleListener that is fixed in the constructor.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.hotel.ui.model.RoomHeaderItem;
import app.ui.base.BindableViewHolder;

public class RoomSelectionHeaderViewHolder extends BindableViewHolder<RoomHeaderItem> {

    /**
     * Receives the expanded flag the header had when it was last bound, and the implementer
     * decides what the new state is.
     */
    public interface HeaderToggleListener {
        void onToggle(boolean expanded);
    }

    @BindView(R.id.txt_hotel_offer_header_type)
    public CytavexTextView txtHotelOfferHeaderType;
    @BindView(R.id.header_background_color)
    public ConstraintLayout headerBackgroundColor;
    public HeaderToggleListener listener;

    public RoomSelectionHeaderViewHolder(View view , HeaderToggleListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @Override
    public void bind(RoomHeaderItem item) {
        txtHotelOfferHeaderType.setText(item.title);
        // item.backgroundColor is a color resource id, which is resolved to a color value through
        // the item view's context.
        headerBackgroundColor.setBackgroundColor((ContextCompat.getColor(itemView.getContext() , item.backgroundColor)));
        if(null != listener) {
            // A new lambda is set on each bind, so a recycled row reports the flag of the item it
            // now shows; with a null listener, no handler is attached.
            txtHotelOfferHeaderType.setOnClickListener(v -> listener.onToggle(item.expanded));
        }
    }
}
