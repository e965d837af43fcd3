/*
 * Shows the placeholder row used when there are no route alerts: the constructor binds the card
 * and its two text views, and bind fills the message and header from translation keys.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.util.TextFormatter;

public class NoRouteAlertViewHolder extends BindableViewHolder {
    @BindView(R.id.no_journey_alerts_info_layout)
    public MaterialCardView noJourneyInfoLayout;
    @BindView(R.id.no_journey_info_textView)
    public CytavexTextView noJourneyInfoTextView;
    @BindView(R.id.item_active_alerts_header_textView)
    public CytavexTextView headerTextView;

    public NoRouteAlertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // The data must be a RouteAlertResponse or null, or the cast throws. None of its fields
        // are read, so a null model is accepted.
        RouteAlertResponse model = (RouteAlertResponse) data;
        noJourneyInfoTextView.setText(TextFormatter.translate("alerts_no_journey_message"));
        headerTextView.setText(TextFormatter.translate("alerts_incoming_lists_header_label"));
    }
}
