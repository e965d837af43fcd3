/*
 * Feeds the flight ticket list. getItemViewType picks a PNR search row, a ticket row or a
 * no-ticket row for each position, and onCreateItemViewHolder inflates the matching layout. Every
 * holder it creates receives ticketListActionListener, so that field must be set before rows are
 * created.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketNoTicketViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketPnrViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.FlightTicketListener;
import ticket.model.FlightTicketViewModel;

public class FlightTicketAdapter extends BaseRecyclerAdapter<FlightTicketViewModel, BindableViewHolder> {

    public int TYPE_TICKET = 0;
    public int TYPE_NO_TICKET = 2;
    public int TYPE_PNR = 3;
    public FlightTicketListener ticketListActionListener;

    public FlightTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        FlightTicketViewModel model = (FlightTicketViewModel) items.get(position);
        // With at least two items, the first position is always the PNR row, whatever its model
        // holds; a single item is classified by its own model.
        if (this.getItemCount() > 1) {
            if (position == 0) {
                // PNR SEARCH
                return TYPE_PNR;
            }
        }

        // A model without a flightTicket becomes the no-ticket row. For example, a one-item list
        // whose model has a null flightTicket shows only the empty state.
        if (model.flightTicket == null) {
            return TYPE_NO_TICKET;
        } else {
            return TYPE_TICKET;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder<FlightTicketViewModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TICKET) {
            FlightTicketViewHolder ticketViewHolder = new FlightTicketViewHolder(layoutInflater.inflate(R.layout.item_flight_tickets, parent, false));
            ticketViewHolder.actionListener = ticketListActionListener;
            return ticketViewHolder;
        } else if (viewType == TYPE_PNR) {
            // The PNR row reuses the bus PNR search button layout.
            FlightTicketPnrViewHolder flightTicketPnrViewHolder = new FlightTicketPnrViewHolder(layoutInflater.inflate(R.layout.item_bus_pnr_search_button, parent, false));
            flightTicketPnrViewHolder.actionListener = ticketListActionListener;
            return flightTicketPnrViewHolder;
        } else {
            FlightTicketNoTicketViewHolder flightTicketNoTicketViewHolder = new FlightTicketNoTicketViewHolder(layoutInflater.inflate(R.layout.item_type_flight_no_ticket, parent, false));
            flightTicketNoTicketViewHolder.actionListener = ticketListActionListener;
            return flightTicketNoTicketViewHolder;
        }

    }
}
