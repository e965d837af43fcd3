/*
 * Builds one passenger ticket row per item from a single layout, and hands each holder the
 * adapter's three listeners and voucher model when it is created. Each position gets its own view
 * type, so a holder is only reused for the same position. getItemCount reads the base items list
 * directly.
 */
package app.tickets.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketPassengerViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import ticket.action.PnrClickListener;
import ticket.action.TicketActionListener;

public class BusTicketPassengerAdapter extends BaseRecyclerAdapter {

    public BusTicketPassengerListener onButtonClickListener;
    public TicketActionListener actionListener;
    public PnrClickListener pnrActionListener;
    /**
     * Copied into each holder at creation, together with the three listeners; changing these
     * fields later affects only holders created afterwards.
     */
    public VoucherModel voucherModel;

    public BusTicketPassengerAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPassengerViewHolder(parent);
    }

    /**
     * Public, so code other than onCreateItemViewHolder can build a holder with the same wiring.
     */
    public BusTicketPassengerViewHolder createPassengerViewHolder(ViewGroup parent) {
        BusTicketPassengerViewHolder busTicketPassengerViewHolder = new BusTicketPassengerViewHolder(layoutInflater.inflate(R.layout.item_purchased_bus_ticket_list, parent, false));
        busTicketPassengerViewHolder.actionListener = actionListener;
        busTicketPassengerViewHolder.pnrActionListener = pnrActionListener;
        busTicketPassengerViewHolder.onButtonClickListener = onButtonClickListener;
        busTicketPassengerViewHolder.voucherModel = voucherModel;
        return busTicketPassengerViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 give types 0, 1 and 2; onCreateItemViewHolder ignores viewType, so
        // this only changes how holders are pooled.
        return position;
    }

    /**
     * Callback set given to each holder for a passenger ticket's cancel, voucher and click
     * actions.
     */
    public interface BusTicketPassengerListener {

        void onTicketCancel(BusTicket busTicket);

        void onTicketVoucher(BusTicket busTicket);

        void onTicketClick(BusTicket busTicket);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
