/*
 * Fills the no-bus-ticket row with translated texts and wires its two taps to actionListener. The
 * PNR search label is always wired; the ask-for-ticket button is wired only when the row sits in
 * MainActivity. Each tap sends an action constant with null for the other four arguments, and
 * nothing happens while actionListener is null.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;
import ticket.action.TicketActionListener;
import ticket.action.TicketConstants;

/**
 * The row the bus list shows when there are no bus tickets: a message, the PNR search and, on the
 * main screen, the ask-for-ticket button.
 */
public class BusTicketNoTicketViewHolder extends BindableViewHolder<BusTicketOrderResponse> {

    /**
     * Assigned from outside and read only when a tap happens, so it may be set after bind.
     */
    public TicketActionListener actionListener;

    @BindView(R.id.ask_for_bus_ticket_button)
    public CytavexButton askForBusTicketButton;

    @BindView(R.id.search_with_pnr_textview)
    public CytavexTextView pnrTextView;

    @BindView(R.id.tickets_no_bus_ticket_message_textview)
    public CytavexTextView messageTextView;

    public BusTicketNoTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BusTicketOrderResponse item) {
        pnrTextView.setText(TextFormatter.translate("ticket_pnr_search_label"));
        messageTextView.setText(TextFormatter.translate("tickets_no_bus_ticket_message"));
        askForBusTicketButton.setText(TextFormatter.translate("tickets_ask_bus_ticket_message"));
        // The row's context decides the button's state. Elsewhere the button is hidden and its
        // listener removed, so each bind leaves it either shown and wired or gone with no handler.
        if (itemView.getContext() instanceof MainActivity) {
            askForBusTicketButton.setVisibility(View.VISIBLE);
            askForBusTicketButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onTicketAction(TicketConstants.ACTION_ASK_FOR_TICKET, null, null, null, null);
                }
            });
        } else {
            askForBusTicketButton.setVisibility(View.GONE);
            askForBusTicketButton.setOnClickListener(null);
        }
        // Unlike the button, the PNR label is clickable in every context.
        pnrTextView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onTicketAction(TicketConstants.ACTION_PNR_CLICK, null, null, null, null);
            }
        });
    }
}
