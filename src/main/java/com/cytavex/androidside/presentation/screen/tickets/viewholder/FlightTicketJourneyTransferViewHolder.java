/*
 * Shows the transfer duration text of a FlightSegmentViewModel between two flight segments, using
 * a single text view bound through ButterKnife.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import ticket.model.FlightSegmentViewModel;

public class FlightTicketJourneyTransferViewHolder extends BindableViewHolder {

    @BindView(R.id.transfer_duration_textView)
    public CytavexTextView transferDurationTextView;

    public FlightTicketJourneyTransferViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Unchecked cast: any other data type throws ClassCastException, and the text is replaced
        // on every bind so a recycled row never shows a stale duration.
        FlightSegmentViewModel model = (FlightSegmentViewModel)data;
        transferDurationTextView.setText(model.transferDurationText);
    }
}
