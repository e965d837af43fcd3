/*
 * Expandable panel holding a recycler view of branded fares for booking without a seat, plus a
 * loading overlay. The constructor wires the adapter's callbacks. Ticket confirmation and
 * seat-selection changes are passed on to the outer listeners. Fare and ticket choices change the
 * brandedFares list taken from seatSelectionLayoutViewModel, then give it back to the adapter and
 * redraw every row. Expanding shows the loading overlay and hides the list; collapsing does the
 * reverse. The shared state comes from outside through fields and setters:
 * seatSelectionLayoutViewModel, galdaVik and the listeners.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikBrandedFares;
import com.cytavex.androidside.domain.entity.Passenger;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import seatselection.adapter.WithoutSeatAdapter;
import seatselection.model.SeatSelectionState;

public class CytavexSeatSelectionBrandedFareLayout extends ExpandableLayout {
    /**
     * May stay null; the adapter bridge below checks for that before calling it.
     */
    public SeatSelectionListener seatSelectionListener;

    public TicketSelectionTransferListener ticketSelectionTransferListener;

    public GaldaVik galdaVik;

    public List<GaldaVikBrandedFares> brandedFares;

    public CytavexRecyclerView withoutSeatRecyclerView;
    public FrameLayout loadingLayout;
    public SeatSelectionState seatSelectionLayoutViewModel;
    public WithoutSeatAdapter adapter;
    public GaldaVikBrandedFares selectedBrandedFare;
    public GaldaVikBrandedFares pendingSelection;

    public interface SeatSelectionListener {
        void onSeatSelectionChanged(boolean hasSelectedSeats);
    }
    public interface BrandedFareSelectionListener {
    }

    public interface TicketSelectionTransferListener {
        void onTicketSelectionConfirmed(List<Passenger> passengers);
    }

    public CytavexSeatSelectionBrandedFareLayout(Context context) {
        this(context, null);
    }

    public CytavexSeatSelectionBrandedFareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = FrameLayout.inflate(getContext(), R.layout.layout_seat_selection_branded_fare, this);

        withoutSeatRecyclerView = (CytavexRecyclerView) view.findViewById(R.id.without_seat_recyclerView);
        loadingLayout = (FrameLayout) view.findViewById(R.id.select_without_seat_loading_layout);
        ProgressBar loadingProgressBar = (ProgressBar) view.findViewById(R.id.select_without_seat_loading_bar);

        List<Passenger> passengers = new ArrayList<>();

        adapter = new WithoutSeatAdapter(getContext());
        withoutSeatRecyclerView.setAdapter(adapter);
        // Not null-checked, so setTicketSelectionTransferListener must be called before the
        // adapter can confirm a ticket.
        adapter.ticketSelectionConfirmListener = passengers1 -> {
            ticketSelectionTransferListener.onTicketSelectionConfirmed(passengers1);
        };

        // The listener is read when the adapter fires, so one set later by setSeatSelectionListener
        // is used; with none set the change is dropped.
        adapter.seatSelectionListener = hasSelectedSeats -> {
            if (seatSelectionListener != null) {
                seatSelectionListener.onSeatSelectionChanged(hasSelectedSeats);
            }
        };

        // Both fare callbacks re-read brandedFares from seatSelectionLayoutViewModel, so it and
        // galdaVik must be set before the first callback. The list is changed in place, so the
        // view model sees the same changes.
        adapter.selectBrandedFarelistener = (galdaVikBrandedFares, position, isSelected) -> {
            brandedFares = seatSelectionLayoutViewModel.galdaVikDetails.brandedFares;
            galdaVikBrandedFares.currency = galdaVik.journey.currency;
            // Runs before the size check, so even a single fare becomes the only opaque row;
            // position must be a valid index.
            setBrandedFaresBackgroundStatus(position);
            // With one fare, isSelected is not applied; the fare is flagged isFirstBrandedFare
            // instead. With three fares and position 1 tapped as selected, fares 0 and 2 turn
            // transparent, and fare 1 turns opaque, gets isSelected true and is written back at
            // index 1.
            if(brandedFares.size()==1){
                brandedFares.get(0).isFirstBrandedFare = true;
                adapter.items = brandedFares;
                adapter.notifyDataSetChanged();
            }else
            {
                galdaVikBrandedFares.isSelected = isSelected;
                brandedFares.set(position,galdaVikBrandedFares);
                adapter.items = brandedFares;
                adapter.notifyDataSetChanged();
            }
        };

        adapter.selectIncreaseListener = (galdaVikBrandedFares, isSelectTicket, remainingCabinLuggageQuantity, positionInt) -> {
            brandedFares = seatSelectionLayoutViewModel.galdaVikDetails.brandedFares;
            // Clearing every flag first means at most one fare holds isSelectTicket after this
            // callback. For positionInt 2, all flags are reset, and the given fare is stored at
            // index 2 with positionInt 2 and the new flag.
            for(int i = 0; i < brandedFares.size(); i++){
                brandedFares.get(i).isSelectTicket = false;
            }
            galdaVikBrandedFares.isSelectTicket = isSelectTicket;
            galdaVikBrandedFares.positionInt = positionInt;
            // positionInt must lie in 0..size-1, or List.set throws IndexOutOfBoundsException.
            brandedFares.set(positionInt,galdaVikBrandedFares);
            adapter.items = brandedFares;
            adapter.notifyDataSetChanged();
        };
    }

    /**
     * Reads the brandedFares field, so the caller must assign it first; exactly one entry, at
     * position, ends up not transparent.
     */
    private void setBrandedFaresBackgroundStatus(int position) {
        for(int i = 0; i < brandedFares.size(); i++){
            brandedFares.get(i).isTransparent = true;
        }
        brandedFares.get(position).isTransparent = false;
    }

    public void setGaldaVik(GaldaVik galdaVik) {
        this.galdaVik = galdaVik;
    }

    public void setSeatSelectionListener(SeatSelectionListener listener) {
        this.seatSelectionListener = listener;
    }

    public void setTicketSelectionTransferListener(TicketSelectionTransferListener listener) {
        this.ticketSelectionTransferListener = listener;
    }
    public void setSelectBrandedFare(BrandedFareSelectionListener listener) {
    }

    /**
     * The collapsed state shows the list and hides the loading overlay.
     */
    @Override
    public void collapse(boolean animate) {
        setExpanded(false ,animate);
        withoutSeatRecyclerView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void expand(boolean animate) {
        // The expanded state hides the list and shows the loading overlay, the reverse of
        // collapse.
        setExpanded(true,animate);
        withoutSeatRecyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void setWithoutSeatSelectionLayoutViewModel(List<Object> galdaVikDetails) {
    }

    /**
     * Returns null until a caller assigns the public field; the fare callbacks need it set.
     */
    public SeatSelectionState getSeatSelectionLayoutViewModel() {
        return seatSelectionLayoutViewModel;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
