/*
 * Finds the single note text view of HotelFacilityNotesViewHolder by id at construction and nulls
 * it on unbind. Lookup throws if the view is missing or not a CytavexTextView. unbind can run only
 * once; a second call throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.hotel.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelFacilityNotesViewHolder_ViewBinding implements Unbinder {
    public HotelFacilityNotesViewHolder target;

    public HotelFacilityNotesViewHolder_ViewBinding(HotelFacilityNotesViewHolder target, View source) {
        this.target = target;

        target.noteTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_facility_notes_textView, "field 'noteTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelFacilityNotesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noteTextView = null;
    }
}
