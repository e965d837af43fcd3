/*
 * Binds a five-position seat row from a SeatItem. It binds ten view fields, then a loop passes
 * each GaldaVikDetailsCell, with its column's text and image views, to bindSeat from
 * BaseSeatViewHolder. Columns are reversed, so col 1 fills the fifth pair and col 5 the first.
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

public class SeatUpstairsFrontViewHolder extends BaseSeatViewHolder {

    /**
     * Fields pair by ordinal: each text view goes with the image view of the same column name in
     * its id.
     */
    @BindView(R.id.item_seat_first_column_textView)
    public CytavexTextView firstSeatTextView;

    @BindView(R.id.item_seat_second_column_textView)
    public CytavexTextView secondSeatTextView;

    @BindView(R.id.item_seat_third_column_textView)
    public CytavexTextView thirdSeatTextView;

    @BindView(R.id.item_seat_fourth_column_textView)
    public CytavexTextView fourthSeatTextView;

    @BindView(R.id.item_seat_fifth_column_textView)
    public CytavexTextView fifthSeatTextView;

    @BindView(R.id.item_seat_first_column_selected_imageView)
    public CytavexImageView firstSelectedImageView;

    @BindView(R.id.item_seat_second_column_selected_imageView)
    public CytavexImageView secondSelectedImageView;

    @BindView(R.id.item_seat_third_column_selected_imageView)
    public CytavexImageView thirdSelectedImageView;

    @BindView(R.id.item_seat_fourth_column_selected_imageView)
    public CytavexImageView fourthSelectedImageView;

    @BindView(R.id.item_seat_fifth_column_selected_imageView)
    public CytavexImageView fifthSelectedImageView;

    public SeatUpstairsFrontViewHolder(View itemView) {
        super(itemView);

        // Sets the annotated fields from itemView. Every one of the ten ids must be present in the
        // inflated layout.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Throws ClassCastException for anything but a SeatItem.
        SeatItem seatItem = (SeatItem) data;

        // Only cols 1 to 5 reach bindSeat, and other values are ignored. Positions with no cell in
        // this list keep whatever they already show.
        for (GaldaVikDetailsCell galdaVikDetailsCell : seatItem.galdaVikDetailsCells) {

            if (galdaVikDetailsCell.col == 1) {
                // The position index is 6 minus col: col 1 goes to the fifth pair, col 3 to the
                // third, and col 5 to the first.
                bindSeat(galdaVikDetailsCell, fifthSeatTextView, fifthSelectedImageView);
            } else if (galdaVikDetailsCell.col == 2) {
                bindSeat(galdaVikDetailsCell, fourthSeatTextView, fourthSelectedImageView);
            } else if (galdaVikDetailsCell.col == 3) {
                bindSeat(galdaVikDetailsCell, thirdSeatTextView, thirdSelectedImageView);
            } else if (galdaVikDetailsCell.col == 4) {
                bindSeat(galdaVikDetailsCell, secondSeatTextView, secondSelectedImageView);
            } else if (galdaVikDetailsCell.col == 5) {
                bindSeat(galdaVikDetailsCell, firstSeatTextView, firstSelectedImageView);
            }
        }
    }
}
