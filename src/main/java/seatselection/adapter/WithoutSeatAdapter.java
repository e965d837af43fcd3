/*
 * Lists branded fares as rows that all use one detail layout, whatever the view type. Each new
 * holder gets the four listener fields as they stand when it is created, so they must be set
 * before the rows are created. The holder reports back through these interfaces: ticket
 * confirmation with the chosen passengers, seat-selection toggling, fare choice or removal with
 * its row position, and increase or decrease events with a value.
 */
package seatselection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder.WithoutSeatViewHolder;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.base.BindableViewHolder;

import java.util.List;

public class WithoutSeatAdapter extends BaseRecyclerAdapter<GaldaVikBrandedFares, BindableViewHolder<GaldaVikBrandedFares>> {

    public TicketSelectionConfirmListener ticketSelectionConfirmListener;
    public SeatSelectionListener seatSelectionListener;
    public SelectBrandedFareListener selectBrandedFarelistener;
    public SelectIncreaseListener selectIncreaseListener;
    /**
     * Holds only the most recently created holder. Each call to onCreateItemViewHolder overwrites
     * it, so when several rows are on screen it does not refer to any particular row.
     */
    public WithoutSeatViewHolder withoutSeatViewHolder;

    public WithoutSeatAdapter(Context context) {
        super(context);
    }

    @Override
    public BindableViewHolder<GaldaVikBrandedFares> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.item_without_seat_selection_detail, parent, false);
        withoutSeatViewHolder = new WithoutSeatViewHolder(v);
        withoutSeatViewHolder.ticketSelectionConfirmListener = ticketSelectionConfirmListener;
        withoutSeatViewHolder.seatSelectionListener = seatSelectionListener;
        withoutSeatViewHolder.selectBrandedFarelistener = selectBrandedFarelistener;
        withoutSeatViewHolder.selectIncreaseListener = selectIncreaseListener;
        return withoutSeatViewHolder;
    }

    public interface TicketSelectionConfirmListener {
        void onTicketsConfirmed(List<Passenger> selectedPassengers);
    }

    public interface SeatSelectionListener {
        void onSeatSelectionChanged(boolean openSeatSelection);
    }

    public interface SelectBrandedFareListener {
        void onBrandedFareSelected(GaldaVikBrandedFares selectedBrandedFare ,int adapterPosition,boolean isRemove);
    }

    public interface SelectIncreaseListener {
        void onIncreaseSelected(GaldaVikBrandedFares selectedBrandedFare,boolean isIncrease, int value, int adapterPosition);
    }

}
