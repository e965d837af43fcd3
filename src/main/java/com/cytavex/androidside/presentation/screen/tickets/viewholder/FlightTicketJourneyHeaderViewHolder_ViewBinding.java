/*
 * Resolves the departure date, PNR and state text views of a flight journey header into
 * FlightTicketJourneyHeaderViewHolder, and nulls them again on unbind. Every lookup is required,
 * so a layout without one of the ids throws IllegalStateException while the holder is being built,
 * naming the field in the message.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketJourneyHeaderViewHolder_ViewBinding implements Unbinder {
    public FlightTicketJourneyHeaderViewHolder target;

    public FlightTicketJourneyHeaderViewHolder_ViewBinding(FlightTicketJourneyHeaderViewHolder target, View source) {
        this.target = target;

        target.departureDateTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_departure_flight_date_textView, "field 'departureDateTextView'", CytavexTextView.class);
        target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_departure_flight_pnr_textView, "field 'pnrTextView'", CytavexTextView.class);
        target.stateTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_ticket_state_textView, "field 'stateTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local before this.target is cleared, so the fields below can
        // still be nulled after the guard.
        FlightTicketJourneyHeaderViewHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departureDateTextView = null;
        target.pnrTextView = null;
        target.stateTextView = null;
    }
}
