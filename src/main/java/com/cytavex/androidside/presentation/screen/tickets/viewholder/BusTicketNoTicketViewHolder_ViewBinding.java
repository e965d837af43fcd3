/*
 * Looks up the no-bus-ticket row's button, PNR label and message text by id, each with its
 * expected type, and stores them in the view holder. unbind empties those three fields.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketNoTicketViewHolder_ViewBinding implements Unbinder {
    public BusTicketNoTicketViewHolder target;

    public BusTicketNoTicketViewHolder_ViewBinding(BusTicketNoTicketViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, naming the field, so the row layout
        // must contain all three views.
        target.askForBusTicketButton = Utils.findRequiredViewAsType(source, R.id.ask_for_bus_ticket_button, "field 'askForBusTicketButton'", CytavexButton.class);
        target.pnrTextView = Utils.findRequiredViewAsType(source, R.id.search_with_pnr_textview, "field 'pnrTextView'", CytavexTextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.tickets_no_bus_ticket_message_textview, "field 'messageTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        BusTicketNoTicketViewHolder target = this.target;
        // Only the first unbind succeeds; later calls throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.askForBusTicketButton = null;
        target.pnrTextView = null;
        target.messageTextView = null;
    }
}
