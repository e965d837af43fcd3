/*
 * Creates one flight passenger row per item from a single layout, ignoring viewType, and wires
 * each holder with the adapter's ticket and PNR listeners.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketPassengerViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.FlightTicketListener;
import ticket.action.PnrClickListener;

public class FlightTicketPassengerAdapter extends BaseRecyclerAdapter {

    public FlightTicketListener actionListener;
    /**
     * Both listeners are copied into holders as they are created, so set them before the list
     * first lays out.
     */
    public PnrClickListener pnrActionListener;

    public FlightTicketPassengerAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPassengerViewHolder(parent);
    }

    /**
     * Public, so code other than onCreateItemViewHolder can build a holder with the same listener
     * wiring.
     */
    public FlightTicketPassengerViewHolder createPassengerViewHolder(ViewGroup parent) {
        FlightTicketPassengerViewHolder ticketPassengerViewHolder = new FlightTicketPassengerViewHolder(layoutInflater.inflate(R.layout.item_flight_ticket_passenger_list, parent, false));
        ticketPassengerViewHolder.actionListener = actionListener;
        ticketPassengerViewHolder.pnrActionListener = pnrActionListener;
        return ticketPassengerViewHolder;
    }
}
