/*
 * Finds the four views of a bus ticket cancel row by id and stores them in the view holder's
 * fields; unbind empties them again. The view holder's ButterKnife.bind call creates this object.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class BusTicketCancelTicketViewHolder_ViewBinding implements Unbinder {
    public BusTicketCancelTicketViewHolder target;

    public BusTicketCancelTicketViewHolder_ViewBinding(BusTicketCancelTicketViewHolder target, View source) {
        this.target = target;

        // layout is a plain View, so no type is checked, but a missing id still fails here with
        // the field's name in the message.
        target.layout = Utils.findRequiredView(source, R.id.item_bus_ticket_cancel_layout, "field 'layout'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_checkBox, "field 'checkBox'", CytavexCheckBox.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_name_textView, "field 'nameTextView'", CytavexTextView.class);
        target.seatTextView = Utils.findRequiredViewAsType(source, R.id.item_bus_ticket_cancel_seat_textView, "field 'seatTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        BusTicketCancelTicketViewHolder target = this.target;
        // Clearing target first makes a second unbind throw rather than clear the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.checkBox = null;
        target.nameTextView = null;
        target.seatTextView = null;
    }
}
