/*
 * Feeds the bus ticket list. getItemViewType sorts each position into a PNR search row, a ticket
 * row, a points row or an empty-state row, and onCreateItemViewHolder inflates the layout for that
 * type. The ticket, PNR and empty-state holders receive ticketListActionListener as they are
 * created, so that field must be set before rows are first laid out. Points rows get no listener.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketNoTicketViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketPnrViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.TicketActionListener;
import ticket.adapter.BusTicketOrderViewHolder;

public class BusTicketAdapter extends BaseRecyclerAdapter<BusTicketOrderResponse, BindableViewHolder> {

    public int TYPE_TICKET = 0;
    public int TYPE_POINTS = 1;
    public int TYPE_EMPTY = 2;
    public int TYPE_PNR = 3;
    public TicketActionListener ticketListActionListener;

    public BusTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The model is read before the PNR check, so the item at position 0 must still cast to
        // BusTicketOrderResponse even when it is shown as the PNR row.
        BusTicketOrderResponse model = (BusTicketOrderResponse) items.get(position);

        // With one item, position 0 is a real data row. With two or more, position 0 is always the
        // PNR row; for example, a count of 3 gives PNR, then two data-driven types.
        if (this.getItemCount() > 1) {
            if (position == 0) {
                // PNR SEARCH
                return TYPE_PNR;
            }
        }

        // A null or empty tickets list makes the row an empty-state row.
        if (model.tickets != null && !model.tickets.isEmpty()) {
            // Only the first ticket's loyalty is checked: null gives a points row, and any
            // non-null value gives a ticket row.
            if (model.tickets.get(0).loyalty == null) {
                return TYPE_POINTS;
            } else {
                return TYPE_TICKET;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder<BusTicketOrderResponse> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TICKET) {
            BusTicketViewHolder ticketViewHolder = new BusTicketViewHolder(layoutInflater.inflate(R.layout.item_bus_tickets, parent, false));
            // Holders marked not recyclable stay out of the recycled pool, so later ticket rows
            // are inflated fresh instead of rebinding old holders.
            ticketViewHolder.setIsRecyclable(false);
            ticketViewHolder.actionListener = ticketListActionListener;
            // Each new ticket holder starts with no voucher model.
            ticketViewHolder.voucherModel = null;
            return ticketViewHolder;
        } else if (viewType == TYPE_POINTS) {
            return new BusTicketOrderViewHolder(layoutInflater.inflate(R.layout.item_type_bus_ticket_points, parent, false));
        } else if (viewType == TYPE_PNR) {
            BusTicketPnrViewHolder busTicketPnrViewHolder = new BusTicketPnrViewHolder(layoutInflater.inflate(R.layout.item_bus_pnr_search_button, parent, false));
            busTicketPnrViewHolder.actionListener = ticketListActionListener;
            return busTicketPnrViewHolder;
        } else {
            // Any type other than ticket, points or PNR, including TYPE_EMPTY, falls through to
            // the no-ticket row.
            BusTicketNoTicketViewHolder ticketViewHolder = new BusTicketNoTicketViewHolder(layoutInflater.inflate(R.layout.item_type_bus_tickets_no_ticket, parent, false));
            ticketViewHolder.actionListener = ticketListActionListener;
            return ticketViewHolder;
        }
    }
}
