/*
 * Lays out a flight's journey as segment, transfer and header rows. getItemViewType classifies
 * each FlightSegmentViewModel by which field it carries, and onCreateItemViewHolder inflates the
 * layout for that type. Only the header holder receives ticketListPNRActionListener.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketJourneyHeaderViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketJourneyTransferViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketJourneyViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.PnrClickListener;
import ticket.model.FlightSegmentViewModel;

public class FlightTicketJourneyAdapter extends BaseRecyclerAdapter {

    public int ITEM_TYPE_DEFAULT = 0;
    public int ITEM_TYPE_HEADER = 1;
    public int ITEM_TYPE_TRANSFER = 2;
    public PnrClickListener ticketListPNRActionListener;

    public FlightTicketJourneyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BindableViewHolder<FlightSegmentViewModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The three branches match the three values getItemViewType can return.
        if (viewType == ITEM_TYPE_DEFAULT) {
            View view = layoutInflater.inflate(R.layout.item_type_flight_tickets_journey_detail, parent, false);
            return new FlightTicketJourneyViewHolder(view);
        } else if (viewType == ITEM_TYPE_HEADER) {
            FlightTicketJourneyHeaderViewHolder flightTicketJourneyHeaderViewHolder = new FlightTicketJourneyHeaderViewHolder(layoutInflater.inflate(R.layout.item_type_flight_tickets_header, parent, false));
            // Assigned at creation, so the listener must be set before the header row is first
            // created.
            flightTicketJourneyHeaderViewHolder.ticketListPNRActionListener = ticketListPNRActionListener;
            return flightTicketJourneyHeaderViewHolder;
        } else if (viewType == ITEM_TYPE_TRANSFER) {
            View view = layoutInflater.inflate(R.layout.item_type_flight_tickets_journey_transfer_detail, parent, false);
            return new FlightTicketJourneyTransferViewHolder(view);
        } else {
            // getItemViewType only returns the three types above, so this branch is not reached
            // from the adapter's own typing.
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter is raw here, so an item that is not a FlightSegmentViewModel throws
        // ClassCastException.
        FlightSegmentViewModel segmentViewModel = (FlightSegmentViewModel) items.get(position);
        // Checks run in order: a non-null segment wins even if transferDurationText is also set,
        // and a model with neither becomes a header. For example, a null segment with
        // transferDurationText set gives type 2.
        if (segmentViewModel.segment != null) {
            return ITEM_TYPE_DEFAULT;
        } else if (segmentViewModel.transferDurationText != null) {
            return ITEM_TYPE_TRANSFER;
        } else {
            return ITEM_TYPE_HEADER;
        }
    }
}
