/*
 * Binds one row of the bus ticket cancel list: the row's name and seat go into the two text views,
 * and its isSelected flag goes into the check box. A tap on the row layout is passed to
 * selectListener as the row's adapter position. The holder only reports the tap; a new selection
 * shows only once the adapter changes isSelected and rebinds the rows.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.tickets.adapter.BusTicketCancelAdapter;
import app.ui.base.BindableViewHolder;
import ticket.model.CancelTicketRow;

/**
 * One ticket of the cancel dialog's list: passenger and seat, checked when it is the selected one.
 * A tap selects the row.
 */
public class BusTicketCancelTicketViewHolder extends BindableViewHolder<CancelTicketRow> {

    /**
     * Assigned from outside; while it is null a tap on the row does nothing.
     */
    public BusTicketCancelAdapter.ItemSelectListener selectListener;

    @BindView(R.id.item_bus_ticket_cancel_layout)
    public View layout;

    @BindView(R.id.item_bus_ticket_cancel_checkBox)
    public CytavexCheckBox checkBox;

    @BindView(R.id.item_bus_ticket_cancel_name_textView)
    public CytavexTextView nameTextView;

    @BindView(R.id.item_bus_ticket_cancel_seat_textView)
    public CytavexTextView seatTextView;

    public BusTicketCancelTicketViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(CancelTicketRow item) {
        nameTextView.setText(item.fullName);
        seatTextView.setText(String.valueOf(item.seat));
        checkBox.setChecked(item.isSelected);
        layout.setOnClickListener(v -> {
            if (selectListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved since bind.
                selectListener.onItemSelected(getAdapterPosition());
            }
        });
    }
}
