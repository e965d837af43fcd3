/*
 * Shows one facility note: bind casts the item to a String and writes it straight into the text
 * view, and a non-String item throws ClassCastException.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;

public class HotelFacilityNotesViewHolder extends BindableViewHolder {

    @BindView(R.id.item_hotel_facility_notes_textView)
    public CytavexTextView noteTextView;

    public HotelFacilityNotesViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object o) {
        String note = (String)o;
        noteTextView.setText(note);
    }
}
