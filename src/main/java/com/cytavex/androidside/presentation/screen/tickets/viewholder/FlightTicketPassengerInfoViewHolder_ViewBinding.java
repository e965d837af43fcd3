/*
 * Connects the twelve views of a passenger-info row to the matching
 * FlightTicketPassengerInfoViewHolder fields and releases them on unbind. Every view is required
 * and must be a CytavexTextView, so the layout must supply all twelve ids before the holder's bind
 * can run. unbind reverses every assignment and works only once.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketPassengerInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. That null is the only record that the
     * bindings were cleared.
     */
    public FlightTicketPassengerInfoViewHolder target;

    public FlightTicketPassengerInfoViewHolder_ViewBinding(FlightTicketPassengerInfoViewHolder target, View source) {
        this.target = target;

        // The description string is what the thrown error reports when an id is absent or the view
        // is not a CytavexTextView, so it should stay in step with the field name.
        target.fullNameTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_full_name_textView, "field 'fullNameTextView'", CytavexTextView.class);
        target.birthDateTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_birth_date_textView, "field 'birthDateTextView'", CytavexTextView.class);
        target.passengerTcNoLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_tc_no_label_textView, "field 'passengerTcNoLabelTextView'", CytavexTextView.class);
        target.tcNoTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_tc_no_textView, "field 'tcNoTextView'", CytavexTextView.class);
        target.ticketNoTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_no_textView, "field 'ticketNoTextView'", CytavexTextView.class);
        target.baggageLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_textView, "field 'baggageLimitTextView'", CytavexTextView.class);
        target.flightNoTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_flight_no_textView, "field 'flightNoTextView'", CytavexTextView.class);
        target.baggageLimitLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_baggage_limit_label_textView, "field 'baggageLimitLabelTextView'", CytavexTextView.class);
        target.birthDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_birth_date_label_textView, "field 'birthDateLabelTextView'", CytavexTextView.class);
        target.ticketNoLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_ticket_no_label_textView, "field 'ticketNoLabelTextView'", CytavexTextView.class);
        target.flightNoLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_flight_no_label_textView, "field 'flightNoLabelTextView'", CytavexTextView.class);
        // The return-baggage view is required like the others, even for one-way tickets, because
        // the holder's bind hides it instead of the layout leaving it out.
        target.baggageReturnLimitTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_return_baggage_limit_textView, "field 'baggageReturnLimitTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightTicketPassengerInfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before resetting the fields means a repeat call fails at the check above
        // instead of nulling the fields twice.
        this.target = null;

        // After this, the holder's bind would reach null views, so unbind must come after the last
        // bind.
        target.fullNameTextView = null;
        target.birthDateTextView = null;
        target.passengerTcNoLabelTextView = null;
        target.tcNoTextView = null;
        target.ticketNoTextView = null;
        target.baggageLimitTextView = null;
        target.flightNoTextView = null;
        target.baggageLimitLabelTextView = null;
        target.birthDateLabelTextView = null;
        target.ticketNoLabelTextView = null;
        target.flightNoLabelTextView = null;
        target.baggageReturnLimitTextView = null;
    }
}
