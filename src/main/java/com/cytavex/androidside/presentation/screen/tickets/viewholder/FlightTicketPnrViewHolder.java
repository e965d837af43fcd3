/*
 * Shows one tappable prompt that asks the user to search tickets by PNR, and reports each tap to
 * actionListener as ACTION_PNR_CLICK with no other data.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.FlightTicketListener;
import ticket.action.TicketConstants;
import ticket.model.FlightTicketViewModel;
import app.util.TextFormatter;

public class FlightTicketPnrViewHolder extends BindableViewHolder {

    @BindView(R.id.search_with_pnr_textview)
    public CytavexTextView pnrTextView;

    /**
     * Set by the owner; while null, taps on the prompt are ignored.
     */
    public FlightTicketListener actionListener;

    public FlightTicketPnrViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object model) {
        // The model must be a FlightTicketViewModel, or this cast throws.
        FlightTicketViewModel ticketViewModel = (FlightTicketViewModel) model;

        pnrTextView.setText(TextFormatter.translate("ticket_pnr_search_label"));

        // The listener is read at tap time, so an actionListener set after bind still takes
        // effect.
        pnrTextView.setOnClickListener((view) -> {
            if (actionListener != null) {
                actionListener.onFlightTicketAction(TicketConstants.ACTION_PNR_CLICK, null, null, null);
            }
        });
    }

}
