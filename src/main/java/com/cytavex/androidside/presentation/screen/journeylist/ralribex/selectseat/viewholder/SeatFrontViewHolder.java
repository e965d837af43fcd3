/*
 * Binds a seat row with only two seat positions, each a text view and a selection image view, from
 * a SeatItem. Only cells in columns 4 and 5 are shown, reversed onto the first and second pairs,
 * and every other column is skipped.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.selectseat.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import seatselection.model.SeatItem;
import seatselection.viewholder.BaseSeatViewHolder;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class SeatFrontViewHolder extends BaseSeatViewHolder {

    @BindView(R.id.item_seat_first_column_textView)
    public CytavexTextView firstSeatTextView;

    @BindView(R.id.item_seat_second_column_textView)
    public CytavexTextView secondSeatTextView;

    @BindView(R.id.item_seat_first_column_selected_imageView)
    public CytavexImageView firstSelectedImageView;

    @BindView(R.id.item_seat_second_column_selected_imageView)
    public CytavexImageView secondSelectedImageView;

    public SeatFrontViewHolder(View itemView) {
        super(itemView);

        // Fills the four annotated fields, so the row layout must contain all four ids.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        SeatItem seatItem = (SeatItem) data;

        // Col 5 goes to the first pair and col 4 to the second. A list holding cols 1 to 5 shows
        // only two of its cells here, and a missing col leaves its views as they were.
        for (GaldaVikDetailsCell galdaVikDetailsCell : seatItem.galdaVikDetailsCells) {
            if (galdaVikDetailsCell.col == 4) {
                bindSeat(galdaVikDetailsCell, secondSeatTextView, secondSelectedImageView);
            } else if (galdaVikDetailsCell.col == 5) {
                bindSeat(galdaVikDetailsCell, firstSeatTextView, firstSelectedImageView);
            }
        }
    }
}
