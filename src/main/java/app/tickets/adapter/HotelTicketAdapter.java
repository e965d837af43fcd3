/*
 * Feeds the hotel reservation list. getItemViewType splits positions into a PNR search row,
 * upcoming and past reservation rows, and a no-ticket row, and onCreateItemViewHolder inflates one
 * layout per type. Upcoming and past rows share HotelTicketViewHolder and differ only in layout.
 * All four holders get ticketListActionListener at creation and are marked recyclable.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.HotelTicketNoTicketViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.HotelTicketPnrViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.HotelTicketViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.TicketMarker;

public class HotelTicketAdapter extends BaseRecyclerAdapter {

    public int TYPE_TICKET = 0;
    public int TYPE_PAST_TICKET = 1;
    public int TYPE_NO_TICKET = 2;
    public int TYPE_PNR = 3;
    public TicketMarker ticketListActionListener;

    public HotelTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter is raw here, so an item that is not a HotelReservationModel throws
        // ClassCastException, even at position 0.
        HotelReservationModel model = (HotelReservationModel) items.get(position);

        // With two or more items, position 0 is always the PNR row; a single item is classified by
        // its reservation.
        if (this.getItemCount() > 1) {
            if (position == 0) {
                // PNR SEARCH
                return TYPE_PNR;
            }
        }

        // No reservation gives the no-ticket row; otherwise isPast decides. For example, a
        // reservation with isPast false gives type 0, and with isPast true gives type 1.
        if (model.reservation != null) {
            if (!model.isPast) {
                return TYPE_TICKET;
            } else {
                return TYPE_PAST_TICKET;
            }
        } else {
            return TYPE_NO_TICKET;
        }
    }

    @NonNull
    @Override
    public BindableViewHolder<HotelReservationModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TICKET) {
            HotelTicketViewHolder ticketViewHolder =
                    new HotelTicketViewHolder(layoutInflater.inflate(R.layout.item_hotel_incoming_tickets, parent, false));
            // Recyclable holders go back to the pool and get rebound, unlike the bus ticket rows.
            ticketViewHolder.setIsRecyclable(true);
            ticketViewHolder.actionListener = ticketListActionListener;
            return ticketViewHolder;
        } else if (viewType == TYPE_PAST_TICKET) {
            HotelTicketViewHolder ticketViewHolder =
                    new HotelTicketViewHolder(layoutInflater.inflate(R.layout.item_hotel_past_tickets, parent, false));
            ticketViewHolder.setIsRecyclable(true);
            ticketViewHolder.actionListener = ticketListActionListener;
            return ticketViewHolder;
        } else if (viewType == TYPE_PNR) {
            HotelTicketPnrViewHolder pnrViewHolder =
                    new HotelTicketPnrViewHolder(layoutInflater.inflate(R.layout.item_hotel_pnr_search_button, parent, false));
            pnrViewHolder.setIsRecyclable(true);
            pnrViewHolder.actionListener = ticketListActionListener;
            return pnrViewHolder;
        } else {
            // Any type other than the three above, including TYPE_NO_TICKET, lands here.
            HotelTicketNoTicketViewHolder noTicketViewHolder =
                    new HotelTicketNoTicketViewHolder(layoutInflater.inflate(R.layout.item_hotel_no_tickets, parent, false));
            noTicketViewHolder.actionListener = ticketListActionListener;
            noTicketViewHolder.setIsRecyclable(true);
            return noTicketViewHolder;
        }

    }
}
