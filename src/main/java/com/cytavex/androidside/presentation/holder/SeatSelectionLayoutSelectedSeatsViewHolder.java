package com.cytavex.androidside.presentation.holder;

import android.view.View;
import android.widget.TextView;

import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.quameren.quarotia.R;

import app.ui.base.BindableViewHolder;

/**
 * A row of the selected-seats list under the seat map: the number of one selected seat.
 */
public class SeatSelectionLayoutSelectedSeatsViewHolder extends BindableViewHolder<GaldaVikDetailsCell> {

    public final TextView seatNumberTextView;

    public SeatSelectionLayoutSelectedSeatsViewHolder(View itemView) {
        super(itemView);
        seatNumberTextView = itemView.findViewById(R.id.selected_seat_number_textView);
    }

    @Override
    public void bind(GaldaVikDetailsCell item) {
        seatNumberTextView.setText(String.valueOf(item.seat));
    }
}
