/*
 * Shows the header of a journey group: the flight number and departure date strings already
 * formatted in the SegmentItem. bind does no formatting of its own; a null text leaves the view
 * empty.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.model.SegmentItem;

public class JourneyListHeaderViewHolder extends BindableViewHolder {

    @BindView(R.id.item_flight_number_textView)
    public CytavexTextView flightNumberTextView;

    @BindView(R.id.item_flight_departure_date_textView)
    public CytavexTextView departureDateTextView;

    public JourneyListHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object data) {
        // Only SegmentItem data is accepted; other types throw ClassCastException.
        SegmentItem segmentItem = (SegmentItem) data;
        flightNumberTextView.setText(segmentItem.flightNumberText);
        departureDateTextView.setText(segmentItem.flightDepartureDateText);
    }
}
