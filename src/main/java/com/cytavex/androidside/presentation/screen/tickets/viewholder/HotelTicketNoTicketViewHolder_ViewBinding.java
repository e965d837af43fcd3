/*
 * Looks up five required views in the item view by resource id and stores them in a
 * HotelTicketNoTicketViewHolder's public fields, then clears them again in unbind. The constructor
 * does all lookups at once, so the holder's fields are usable as soon as it returns. Unbinding
 * works once per binding: it nulls the stored target, and a second call hits the guard and throws
 * IllegalStateException.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelTicketNoTicketViewHolder_ViewBinding implements Unbinder {
    public HotelTicketNoTicketViewHolder target;

    public HotelTicketNoTicketViewHolder_ViewBinding(HotelTicketNoTicketViewHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when the id is missing from the layout
        // or the view found is not of the requested class.
        target.askForHotelTicketButton = Utils.findRequiredViewAsType(source, R.id.ask_for_hotel_ticket_button, "field 'askForHotelTicketButton'", CytavexButton.class);
        target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.hotel_search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
        target.incomingNoTicketHintTextView = Utils.findRequiredViewAsType(source, R.id.incoming_no_ticket_hint_textview, "field 'incomingNoTicketHintTextView'", CytavexTextView.class);
        target.ticketHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_hotel_ticket_header_textView, "field 'ticketHeaderTextView'", CytavexTextView.class);
        target.buyHotelTicketLabelTextView = Utils.findRequiredViewAsType(source, R.id.buy_hotel_ticket_label_textView, "field 'buyHotelTicketLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and then clearing this.target means any later unbind call fails the
        // null check instead of touching the holder again.
        HotelTicketNoTicketViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the holder drop its references to the item's views.
        target.askForHotelTicketButton = null;
        target.pnrTextView = null;
        target.incomingNoTicketHintTextView = null;
        target.ticketHeaderTextView = null;
        target.buyHotelTicketLabelTextView = null;
    }
}
