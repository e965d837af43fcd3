/*
 * Binds each bus trip as a vertical row: a summary text over a seat plan container that stays
 * empty unless the trip is the open one. All rows share openPosition, chosenSeats and gender.
 * Opening a trip clears the chosen seats, and a trip's detail is fetched through TicketService
 * only while it has none. bindSeatPlan rebuilds the seat buttons from chosenSeats on every bind,
 * so picking a seat just redraws the open row with notifyItemChanged.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.widget.message.MessageDialogs;
import core.client.common.service.TicketService;
import quarotia.com.shared.model.BusSeat;
import quarotia.com.shared.model.BusVoyage;
import quarotia.com.shared.model.BusVoyageDetail;

/**
 * The bus trips of a search. A tap on a trip opens its seat plan under it (asked from the server
 * once); free seats are picked with the passenger's gender (asked at the first pick, or given by
 * the outbound leg), then "buy" (type 1) or "reserve" (type 2) hands the trip, the seats, the
 * gender and the type to the screen. Back closes an open plan first.
 */
public class BusVoyageAdapter extends RecyclerView.Adapter<BusVoyageAdapter.VoyageHolder> {

    public interface SeatSelectListener {
        void onSeatsSelected(BusVoyage voyage, ArrayList<BusSeat> seats, int gender, int type);
    }

    /** Seat states of the server: free, taken by a woman, taken by a man. */
    private static final int FREE = 0;
    private static final int WOMAN = 1;
    private static final int MAN = 2;

    public static class VoyageHolder extends RecyclerView.ViewHolder {
        public final TextView summary;
        public final LinearLayout seatPlan;

        VoyageHolder(LinearLayout row, TextView summary, LinearLayout seatPlan) {
            super(row);
            this.summary = summary;
            this.seatPlan = seatPlan;
        }
    }

    private final Context context;
    private final RecyclerView.LayoutManager layoutManager;
    private List<BusVoyage> voyages;
    private SeatSelectListener seatSelectListener;
    /**
     * Starts at -1 and becomes WOMAN or MAN once answered or set; setVoyages and opening another
     * trip keep it, so later picks never ask again.
     */
    private int gender = -1;
    private int popupHeight;
    /**
     * Adapter position of the trip whose plan is shown, or -1; only one plan is open at a time.
     */
    private int openPosition = -1;
    /**
     * Seats picked in the open plan, in pick order; cleared whenever the open trip changes, a plan
     * closes or the voyages are replaced.
     */
    private final ArrayList<BusSeat> chosenSeats = new ArrayList<>();

    public BusVoyageAdapter(Context context, RecyclerView.LayoutManager layoutManager, BusVoyage fromVoyage,
                            List<BusVoyage> voyages, boolean isTwoWay, int step) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.voyages = voyages;
    }

    public void setVoyages(List<BusVoyage> voyages) {
        this.voyages = voyages;
        // Resets the open plan and the picks without notifying, so the caller refreshes the list
        // itself.
        openPosition = -1;
        chosenSeats.clear();
    }

    /** The gender of the outbound leg's passenger, which the return leg's seats are picked with. */
    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The height the gender question needs above an opened seat plan. */
    public void setPopupHeight(int popupHeight) {
        this.popupHeight = popupHeight;
    }

    public void setSeatSelectListener(SeatSelectListener listener) {
        seatSelectListener = listener;
    }

    /** True when no seat plan is open; otherwise closes the open one. */
    public boolean isTopLevel() {
        if (openPosition == -1) {
            return true;
        }
        // Kept before the reset so the row can still be redrawn, now without its plan.
        int closed = openPosition;
        openPosition = -1;
        chosenSeats.clear();
        notifyItemChanged(closed);
        return false;
    }

    @Override
    public int getItemCount() {
        return voyages == null ? 0 : voyages.size();
    }

    @NonNull
    @Override
    public VoyageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView summary = new TextView(context);
        row.addView(summary);
        LinearLayout seatPlan = new LinearLayout(context);
        seatPlan.setOrientation(LinearLayout.VERTICAL);
        row.addView(seatPlan);
        return new VoyageHolder(row, summary, seatPlan);
    }

    @Override
    public void onBindViewHolder(@NonNull VoyageHolder holder, int position) {
        final BusVoyage voyage = voyages.get(position);
        holder.summary.setText(voyage.getFirmaAdi() + "  " + voyage.getYerelSaat() + "\n" + voyage.getKalkisYeri() + " - "
                + voyage.getVarisYeri() + "  " + voyage.getBiletFiyatiInternet() + " TL");
        // The holder's position is read at tap time, not the bound one, which can be stale after
        // the list changes; open ignores NO_POSITION.
        holder.summary.setOnClickListener(v -> open(holder.getAdapterPosition()));
        // A recycled holder may still hold another trip's seat buttons, so the plan is emptied
        // before deciding whether to draw one.
        holder.seatPlan.removeAllViews();
        if (position == openPosition && voyage.getBusDetail() != null) {
            bindSeatPlan(holder.seatPlan, voyage);
        }
    }

    private void open(final int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = openPosition;
        chosenSeats.clear();
        // Tapping the open trip closes it; tapping another opens that one, and the previous row is
        // redrawn closed.
        openPosition = position == previous ? -1 : position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        if (openPosition == -1) {
            return;
        }
        final BusVoyage voyage = voyages.get(position);
        if (voyage.getBusDetail() != null) {
            notifyItemChanged(position);
            scrollOpenPlan(position);
            return;
        }
        // The reply comes later, when another trip may be open, so the row is redrawn and scrolled
        // only if it is still the open one; the detail is stored on the voyage either way, so a
        // later open skips the request.
        TicketService.getBusDetails(response -> {
            if (response.isSuccessful()) {
                voyage.setBusDetail((BusVoyageDetail) response.getData());
                if (openPosition == position) {
                    notifyItemChanged(position);
                    scrollOpenPlan(position);
                }
            } else {
                // On failure the trip is closed only if it is still the open one, and an error
                // message is shown.
                if (openPosition == position) {
                    openPosition = -1;
                }
                MessageDialogs.getInstance().showMessage(context, context.getString(R.string.request_failure), R.drawable.error_icon);
            }
        }, voyage);
    }

    /** Scrolls the opened trip to the top, leaving room for the gender question above it. */
    private void scrollOpenPlan(int position) {
        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, popupHeight);
    }

    /** The seats in rows as the bus lays them out (2+1 or 2+2), then the buy and reserve buttons. */
    private void bindSeatPlan(LinearLayout plan, final BusVoyage voyage) {
        // Any layout string other than "2+2" is drawn as three seats a row.
        boolean twoPlusTwo = "2+2".equals(voyage.getOtobusKoltukYerlesimTipi());
        int perRow = twoPlusTwo ? 4 : 3;
        List<BusSeat> seats = voyage.getBusDetail().getKoltuklar();
        LinearLayout row = null;
        for (int i = 0; i < seats.size(); i++) {
            final BusSeat seat = seats.get(i);
            // The paired seat number is recomputed on every bind from the seat's number and the
            // layout.
            seat.setKomsuKoltukNo(neighbourOf(seat.getKoltukNo(), twoPlusTwo));
            // A new row starts every perRow seats by list position, e.g. 10 seats in a 2+2 bus
            // give rows of 4, 4 and 2.
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                plan.addView(row);
            }
            Button seatButton = new Button(context);
            seatButton.setText(seat.getKoltukStr());
            // Only free seats can be tapped; taken seats show their occupant's color but stay
            // disabled.
            seatButton.setEnabled(seat.getDurum() == FREE);
            seatButton.setBackgroundColor(colorOf(seat));
            seatButton.setOnClickListener(v -> pick(seat));
            // Weight 1 with zero width gives every seat in a row an equal share of it.
            row.addView(seatButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout actions = new LinearLayout(context);
        Button buy = new Button(context);
        buy.setText(R.string.older_seat_buy);
        // Type 1 buys and type 2 reserves; the number goes to the listener unchanged.
        buy.setOnClickListener(v -> select(voyage, 1));
        Button reserve = new Button(context);
        reserve.setText(R.string.older_seat_reserve);
        reserve.setOnClickListener(v -> select(voyage, 2));
        actions.addView(buy, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actions.addView(reserve, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        plan.addView(actions);
    }

    private int colorOf(BusSeat seat) {
        // Checked before the state, so a picked seat shows green; picked seats are always free
        // ones because only enabled buttons can pick.
        if (chosenSeats.contains(seat)) {
            return Color.rgb(0x4C, 0xAF, 0x50);
        }
        if (seat.getDurum() == FREE) {
            return Color.LTGRAY;
        }
        // WOMAN is pink; any other taken state, MAN included, is blue.
        return seat.getDurum() == WOMAN ? Color.rgb(0xF4, 0x8F, 0xB1) : Color.rgb(0x64, 0xB5, 0xF6);
    }

    /** The seat paired with a seat in the bus's layout (0 for a single seat). */
    static int neighbourOf(int no, boolean twoPlusTwo) {
        int perRow = twoPlusTwo ? 4 : 3;
        int inRow = (no - 1) % perRow;
        if (!twoPlusTwo && inRow == 0) {
            return 0;
        }
        // In 2+2, seats 5 and 6 pair (in-row index 0 gives 6, index 1 gives 5) and 7 pairs with 8;
        // in 2+1, seat 4 is single (0) while 5 and 6 pair.
        boolean first = twoPlusTwo ? inRow % 2 == 0 : inRow == 1;
        return first ? no + 1 : no - 1;
    }

    private void pick(final BusSeat seat) {
        // A second tap on a chosen seat removes it; contains and remove match seats with equals.
        if (chosenSeats.remove(seat)) {
            notifyItemChanged(openPosition);
            return;
        }
        // With no gender yet, the seat is added only when an answer is chosen, so dismissing the
        // dialog picks nothing.
        if (gender == -1) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.older_pick_gender)
                    .setItems(new CharSequence[]{context.getString(R.string.older_gender_woman), context.getString(R.string.older_gender_man)},
                            (dialog, which) -> {
                                // Item 0 is the woman entry and item 1 the man entry, in the order
                                // of the array above.
                                gender = which == 0 ? WOMAN : MAN;
                                chosenSeats.add(seat);
                                notifyItemChanged(openPosition);
                            })
                    .show();
            return;
        }
        chosenSeats.add(seat);
        notifyItemChanged(openPosition);
    }

    private void select(BusVoyage voyage, int type) {
        if (seatSelectListener != null) {
            // The listener gets a copy, so later picks or clears don't change it; with no seat
            // picked, the list is empty and gender may still be -1.
            seatSelectListener.onSeatsSelected(voyage, new ArrayList<>(chosenSeats), gender, type);
        }
    }
}
