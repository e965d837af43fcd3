/*
 * Shows the placeholder row used when there are no seat alerts. The constructor binds the info
 * card, message and header, and bind sets both texts from translation keys, using the same header
 * key as the other alert rows.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class NoSeatsAlertViewHolder extends BindableViewHolder {
    @BindView(R.id.no_seat_alerts_info_layout)
    public MaterialCardView noSeatAlertsInfoLayout;

    @BindView(R.id.no_seat_alerts_textView)
    public CytavexTextView noSeatAlertsTextView;

    @BindView(R.id.seat_item_active_alerts_header_textView)
    public CytavexTextView activeAlertsHeaderTextView;

    public NoSeatsAlertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Only the type matters: anything other than a JourneyAlertsResponse or null throws
        // ClassCastException, and no field of the model is read.
        JourneyAlertsResponse model = (JourneyAlertsResponse) data;
        noSeatAlertsTextView.setText(TextFormatter.translate("alerts_no_seat_message"));
        activeAlertsHeaderTextView.setText(TextFormatter.translate("alerts_incoming_lists_header_label"));
    }
}
