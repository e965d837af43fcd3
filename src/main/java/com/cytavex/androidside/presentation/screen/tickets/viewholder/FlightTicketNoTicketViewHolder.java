/*
 * Shows the empty state of the flight ticket list. It sets translated texts on the header,
 * message, label, button and PNR-search link, and wires two click handlers that report actions to
 * a listener. The constructor binds the views once, and bind fills the texts and wires the clicks
 * each time it runs. The listener is read when a click happens, not when bind runs, so it can be
 * assigned after bind.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.action.FlightTicketListener;
import ticket.action.TicketConstants;
import ticket.model.FlightTicketViewModel;
import app.util.TextFormatter;

public class FlightTicketNoTicketViewHolder extends BindableViewHolder {

    /**
     * May stay null. Every click handler checks it and does nothing when it is unset.
     */
    public FlightTicketListener actionListener;

    @BindView(R.id.ask_for_flight_ticket_button)
    public CytavexButton askForFlightTicketButton;

    @BindView(R.id.search_with_pnr_textview)
    public CytavexTextView pnrTextView;

    @BindView(R.id.tickets_no_flight_ticket_message_textview)
    public CytavexTextView messageTextView;

    @BindView(R.id.item_flight_ticket_header_textView)
    public CytavexTextView headerTextView;

    @BindView(R.id.buy_flight_ticket_label_textView)
    public CytavexTextView labelTextView;

    public FlightTicketNoTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // The cast throws ClassCastException for any item that is not a FlightTicketViewModel.
        FlightTicketViewModel viewModel = (FlightTicketViewModel) item;
        pnrTextView.setText(TextFormatter.translate("ticket_pnr_search_label"));
        messageTextView.setText(TextFormatter.translate("tickets_no_flight_ticket_message"));
        headerTextView.setText(TextFormatter.translate("tickets_incoming_tickets_header_label"));
        labelTextView.setText(TextFormatter.translate("tickets_buy_flight_ticket_message"));
        askForFlightTicketButton.setText(TextFormatter.translate("tickets_ask_flight_ticket_message"));
        // The ask button is offered only when the row's context is MainActivity; in any other
        // context it is hidden.
        if (itemView.getContext() instanceof MainActivity) {
            askForFlightTicketButton.setVisibility(View.VISIBLE);
            askForFlightTicketButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_ASK_FOR_TICKET, null, null, null);
                }
            });
        } else {
            askForFlightTicketButton.setVisibility(View.GONE);
            // Removing the handler ensures a hidden button keeps no click handler from an earlier
            // bind of this holder.
            askForFlightTicketButton.setOnClickListener(null);
        }
        // The PNR link is active in every context. Like the button, it passes null for the three
        // remaining arguments.
        pnrTextView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onFlightTicketAction(TicketConstants.ACTION_PNR_CLICK, null, null, null);
            }
        });
    }
}
