/*
 * Resolves the one transfer duration text view into FlightTicketJourneyTransferViewHolder and
 * nulls it on unbind. The lookup is required and type-checked, so a missing id or a
 * non-CytavexTextView view fails during construction. unbind may be called only once.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightTicketJourneyTransferViewHolder_ViewBinding implements Unbinder {
    public FlightTicketJourneyTransferViewHolder target;

    public FlightTicketJourneyTransferViewHolder_ViewBinding(FlightTicketJourneyTransferViewHolder target, View source) {
        this.target = target;

        target.transferDurationTextView = Utils.findRequiredViewAsType(source, R.id.transfer_duration_textView, "field 'transferDurationTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        FlightTicketJourneyTransferViewHolder target = this.target;
        // Throws on a repeated unbind, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.transferDurationTextView = null;
    }
}
