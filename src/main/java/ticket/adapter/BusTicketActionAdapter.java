/*
 * Passes row callbacks from the passenger list on to the TicketActionListener of a bus ticket view
 * holder. Each callback sends the tapped BusTicket together with the order given at construction.
 * The listener is read from the view holder at call time, so a listener that is set or replaced
 * later is still used.
 */
package ticket.adapter;

import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketViewHolder;

import app.tickets.adapter.BusTicketPassengerAdapter;
import ticket.action.TicketActionListener;

public class BusTicketActionAdapter implements BusTicketPassengerAdapter.BusTicketPassengerListener {

    public final BusTicketViewHolder viewHolder;
    public final BusTicketOrderResponse order;

    public BusTicketActionAdapter(BusTicketViewHolder viewHolder, BusTicketOrderResponse order) {
        this.viewHolder = viewHolder;
        this.order = order;
    }

    @Override
    public void onTicketClick(BusTicket ticket) {
        // The field is read on every call, and when it is null the tap is dropped without any
        // effect.
        TicketActionListener actionListener = viewHolder.actionListener;
        if (actionListener != null) {
            actionListener.cancelTicket(order, ticket);
        }
    }

    @Override
    public void onTicketCancel(BusTicket ticket) {
        TicketActionListener actionListener = viewHolder.actionListener;
        if (actionListener != null) {
            actionListener.changeTicket(order, ticket);
        }
    }

    @Override
    public void onTicketVoucher(BusTicket ticket) {
        TicketActionListener actionListener = viewHolder.actionListener;
        if (actionListener != null) {
            actionListener.downloadTicket(order, ticket);
        }
    }
}
