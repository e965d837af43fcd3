/*
 * RecyclerView adapter that builds every purchased bus ticket row from one layout and one holder
 * type. The caller sets the two public listener fields, and each new holder gets them, so a row
 * reports PNR and save-passenger actions back to the caller.
 */
package payment.result.bus.adapter;

import app.ui.base.BindableViewHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.viewholder.BusPurchasedTicketViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import ticket.action.PnrClickListener;

public class BusPurchasedTicketAdapter extends BaseRecyclerAdapter {
    /**
     * Set these before the list first creates rows, because each holder copies the current value
     * once when it is created.
     */
    public PnrClickListener pnrActionListener;
    public SavePassengerListener savePassengerListener;

    public BusPurchasedTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public BusPurchasedTicketViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, whatever its type, becomes a
        // BusPurchasedTicketViewHolder.
        return createBusTicketViewHolder(parent);
    }

    public BusPurchasedTicketViewHolder createBusTicketViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = layoutInflater.inflate(R.layout.item_purchased_bus_ticket_list, parent, false);
        BusPurchasedTicketViewHolder holder = new BusPurchasedTicketViewHolder(view);
        // A copy, not a live link: if a listener is reassigned later, holders already built keep
        // the old value, which may be null.
        holder.savePassengerListener = savePassengerListener;
        holder.pnrActionListener = pnrActionListener;
        return holder;
    }

    /**
     * Callback a row uses to hand a passenger to the caller for saving.
     */
    public interface SavePassengerListener {
        void savePassenger(Passenger passenger);
    }
}
