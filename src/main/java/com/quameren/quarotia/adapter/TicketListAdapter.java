/*
 * Lists TicketContainer entries as text rows built by TextRowAdapter.newRow, optionally preceded
 * by one header row. The header appears only when setRoute has given a non-null from and Hawk's
 * isUserLoggedIn flag is true. hasHeader is re-read on every count and bind, so a change in login
 * state shifts every ticket's position by one. Ticket rows report PNR and surname to the
 * OnTicketSelectedListener, and the header reports to TicketListView.NoResultListener.
 */
package com.quameren.quarotia.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quameren.quarotia.R;

import java.util.ArrayList;
import java.util.List;

import app.ticket.ui.adapter.TicketListView;
import quarotia.com.shared.model.TicketContainer;

/**
 * A page of the tickets screen: for a signed-in member a first row naming the date range asked
 * (a tap offers another range), then a row a ticket or reservation; a tap on a ticket opens it by
 * its PNR and surname.
 */
public class TicketListAdapter extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    public interface OnTicketSelectedListener {
        void onTicketSelected(String pnr, String surname);
    }

    private final Context context;
    private List<TicketContainer> tickets = new ArrayList<>();
    private String from;
    private String to;
    private TicketListView.NoResultListener noResultListener;
    private OnTicketSelectedListener listener;

    public TicketListAdapter(Context context) {
        this.context = context;
    }

    public void setTickets(List<TicketContainer> tickets) {
        this.tickets = tickets == null ? new ArrayList<TicketContainer>() : tickets;
    }

    /** The date range the member's tickets were asked for. */
    public void setRoute(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public void setNoResultListener(TicketListView.NoResultListener noResultListener) {
        this.noResultListener = noResultListener;
    }

    public void setOnTicketSelectedListener(OnTicketSelectedListener listener) {
        this.listener = listener;
    }

    private boolean hasHeader() {
        // Read from Hawk on each call, with false when the key is absent; only from is checked, so
        // to may still be null.
        return from != null && Hawk.get("isUserLoggedIn", false);
    }

    @Override
    public int getItemCount() {
        return tickets.size() + (hasHeader() ? 1 : 0);
    }

    @NonNull
    @Override
    public TextRowAdapter.RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return TextRowAdapter.newRow(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowAdapter.RowHolder holder, int position) {
        if (hasHeader() && position == 0) {
            // from and to fill the two format arguments of par_no_result_user.
            holder.text.setText(context.getString(R.string.par_no_result_user, from, to));
            holder.text.setOnClickListener(v -> {
                if (noResultListener != null) {
                    noResultListener.onNoResultClick();
                }
            });
            return;
        }
        // Subtracting the header slot maps adapter position 1 to tickets.get(0) when the header
        // shows, and position 0 to it when it does not.
        final TicketContainer ticket = tickets.get(position - (hasHeader() ? 1 : 0));
        // String.valueOf turns a null PNR into the text null instead of failing.
        StringBuilder text = new StringBuilder(String.valueOf(ticket.getPnr()));
        if (ticket.getFirmName() != null) {
            text.append("  ").append(ticket.getFirmName());
        }
        if (ticket.getFromPlace() != null) {
            // The route goes on a second line, so a row that has a from place is two lines tall.
            text.append("\n").append(ticket.getFromPlace()).append(" - ").append(ticket.getWherePlace());
        }
        if (ticket.getDepartureTime() != null) {
            text.append("  ").append(ticket.getDepartureTime());
        }
        holder.text.setText(text);
        // The PNR and surname are passed as stored and may be null.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTicketSelected(ticket.getPnr(), ticket.getSurname());
            }
        });
    }
}
