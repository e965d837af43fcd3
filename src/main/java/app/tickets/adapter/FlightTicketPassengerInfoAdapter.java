/*
 * Shows a flight ticket's passenger info rows, inflating the same holder type from one layout for
 * every position and attaching no listeners.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketPassengerInfoViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

public class FlightTicketPassengerInfoAdapter extends BaseRecyclerAdapter {

    public FlightTicketPassengerInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read, so every row shares one pool of holders.
        return new FlightTicketPassengerInfoViewHolder(layoutInflater.inflate(R.layout.item_flight_ticket_passenger_info_list, parent, false));
    }
}
