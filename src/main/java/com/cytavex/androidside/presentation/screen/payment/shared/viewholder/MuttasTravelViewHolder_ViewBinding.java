/*
 * Looks up each of the seven views of the stop-and-ticket row in a source view and assigns them to
 * the holder's public fields, then nulls them on unbind. The two spinners are checked as Spinner
 * and the rest as the app's text view class; a lookup fails if its id is missing or the type
 * differs.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.viewholder;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MuttasTravelViewHolder_ViewBinding implements Unbinder {

    public MuttasTravelViewHolder target;

    public MuttasTravelViewHolder_ViewBinding(MuttasTravelViewHolder target, View source) {
        this.target = target;
        target.originDestinationTextView = Utils.findRequiredViewAsType(source, R.id.muttas_first_origin_to_destination_textView, "field 'originDestinationTextView'", CytavexTextView.class);
        target.serviceJourneySpinner = Utils.findRequiredViewAsType(source, R.id.first_destination_to_origin_spinner, "field 'serviceJourneySpinner'", Spinner.class);
        target.countLayout = Utils.findRequiredViewAsType(source, R.id.first_travel_count_label, "field 'countLayout'", CytavexTextView.class);
        target.ticketCountSpinner = Utils.findRequiredViewAsType(source, R.id.muttas_first_ticket_count_spinner, "field 'ticketCountSpinner'", Spinner.class);
        target.ticketPriceLabel = Utils.findRequiredViewAsType(source, R.id.muttas_first_ticket_price_label, "field 'ticketPriceLabel'", CytavexTextView.class);
        target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.muttas_first_ticket_price, "field 'ticketPrice'", CytavexTextView.class);
        target.muttasDirectionText = Utils.findRequiredViewAsType(source, R.id.muttas_direction_text, "field 'muttasDirectionText'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets target be cleared first while the views are still reached through the
        // copy; because target is null afterwards, a second unbind throws.
        MuttasTravelViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.originDestinationTextView = null;
        target.serviceJourneySpinner = null;
        target.countLayout = null;
        target.ticketCountSpinner = null;
        target.ticketPriceLabel = null;
        target.ticketPrice = null;
        target.muttasDirectionText = null;
    }

}
