/*
 * Shows the layover between two segments, using the transfer duration text prepared in the
 * SegmentItem; no formatting happens here.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.model.SegmentItem;

public class JourneyListTransferViewHolder extends BindableViewHolder {

    @BindView(R.id.transfer_duration_textView)
    public CytavexTextView transferDurationTextView;

    public JourneyListTransferViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object data) {
        // Any data that is not a SegmentItem throws ClassCastException here.
        SegmentItem segmentItem = (SegmentItem) data;
        transferDurationTextView.setText(segmentItem.transferDurationText);
    }
}
