/*
 * RecyclerView adapter that builds every purchased flight ticket row from one layout and one
 * holder type. Each new holder gets the adapter's PNR listener and a save-passenger listener,
 * which reuses the bus adapter's callback type so both result screens can share one handler.
 */
package payment.result.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.viewholder.FlightPurchasedTicketListViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import payment.result.bus.adapter.BusPurchasedTicketAdapter;
import ticket.action.PnrClickListener;

public class FlightPurchasedTicketAdapter extends BaseRecyclerAdapter {
    /**
     * Assign both listeners before rows are created, because holders copy them only once, at
     * creation.
     */
    public PnrClickListener pnrActionListener;
    public BusPurchasedTicketAdapter.SavePassengerListener savePassengerListener;

    public FlightPurchasedTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public FlightPurchasedTicketListViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share FlightPurchasedTicketListViewHolder.
        return createFlightTicketViewHolder(parent);
    }

    public FlightPurchasedTicketListViewHolder createFlightTicketViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed for
        // layout params.
        View view = layoutInflater.inflate(R.layout.item_purchased_flight_ticket_list, parent, false);
        FlightPurchasedTicketListViewHolder holder = new FlightPurchasedTicketListViewHolder(view);

        // Holders built before a listener is set keep null.
        holder.savePassengerListener = savePassengerListener;
        holder.pnrActionListener = pnrActionListener;
        return holder;
    }
}
