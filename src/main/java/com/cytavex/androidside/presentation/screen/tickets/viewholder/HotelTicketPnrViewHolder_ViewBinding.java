/*
 * Fills the single pnrTextView field of a HotelTicketPnrViewHolder from the item view and clears
 * it on unbind. A second unbind throws IllegalStateException, because the first call has already
 * nulled the target.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelTicketPnrViewHolder_ViewBinding implements Unbinder {
    public HotelTicketPnrViewHolder target;

    public HotelTicketPnrViewHolder_ViewBinding(HotelTicketPnrViewHolder target, View source) {
        this.target = target;

        // Fails with an error naming the field when the id is absent or the view is not a
        // CytavexTextView.
        target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.hotel_search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        HotelTicketPnrViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's reference to the text view.
        target.pnrTextView = null;
    }
}
