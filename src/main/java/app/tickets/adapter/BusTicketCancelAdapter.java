/*
 * Lists cancel-ticket rows with one layout for every position. Each holder is handed
 * itemSelectListener when it is created, and the holder reports a chosen position back through it.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketCancelTicketViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;
import ticket.model.CancelTicketRow;

public class BusTicketCancelAdapter extends BaseRecyclerAdapter<CancelTicketRow, BindableViewHolder> {

    /**
     * Read only when a holder is created, so assigning it later does not reach holders that
     * already exist.
     */
    public ItemSelectListener itemSelectListener;

    public BusTicketCancelAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        BusTicketCancelTicketViewHolder cancelTicketViewHolder = new BusTicketCancelTicketViewHolder(layoutInflater.inflate(R.layout.item_bus_ticket_cancel_list, parent, false));
        cancelTicketViewHolder.selectListener = itemSelectListener;
        return cancelTicketViewHolder;
    }

    public interface ItemSelectListener {

        /**
         * Receives an int position from the holder that holds this listener.
         */
        void onItemSelected(int position);
    }
}
