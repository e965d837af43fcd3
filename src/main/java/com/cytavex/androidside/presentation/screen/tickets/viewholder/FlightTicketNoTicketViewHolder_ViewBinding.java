/*
 * Looks up the five views of the empty-ticket row by id, stores them in the
 * FlightTicketNoTicketViewHolder fields, and clears them on unbind. A missing id or a wrong view
 * class throws during construction, before bind can touch the field.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketNoTicketViewHolder_ViewBinding implements Unbinder {
    public FlightTicketNoTicketViewHolder target;

    public FlightTicketNoTicketViewHolder_ViewBinding(FlightTicketNoTicketViewHolder target, View source) {
        this.target = target;

        // The button is looked up as CytavexButton, while the other four are CytavexTextView. A
        // change to either view type in the layout must be matched here and in the holder's field
        // types.
        target.askForFlightTicketButton = Utils.findRequiredViewAsType(source, R.id.ask_for_flight_ticket_button, "field 'askForFlightTicketButton'", CytavexButton.class);
        target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tickets_no_flight_ticket_message_textview, "field 'messageTextView'", CytavexTextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_header_textView, "field 'headerTextView'", CytavexTextView.class);
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.buy_flight_ticket_label_textView, "field 'labelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightTicketNoTicketViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.askForFlightTicketButton = null;
        target.pnrTextView = null;
        target.messageTextView = null;
        target.headerTextView = null;
        target.labelTextView = null;
    }
}
