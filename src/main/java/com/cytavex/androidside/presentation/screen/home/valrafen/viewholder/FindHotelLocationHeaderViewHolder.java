/*
 * Shows the heading row of a hotel search list: the item's header if it is not empty, else a
 * translated default label. ButterKnife binds nameTextView in the constructor, before any call to
 * bind.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.valrafen.location.HotelSearchTermItem;
import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class FindHotelLocationHeaderViewHolder extends BindableViewHolder {

    @BindView(R.id.find_journey_header_textView)
    public CytavexTextView nameTextView;

    public FindHotelLocationHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        HotelSearchTermItem hotelSearchTermItem = (HotelSearchTermItem) item;
        // header must not be null; an empty header selects the translated label instead.
        if (!hotelSearchTermItem.header.isEmpty()) {
            nameTextView.setText(hotelSearchTermItem.header);
        }else{
            nameTextView.setText(TextFormatter.translate("find_journey_location_last_locations_label"));
        }
    }
}
