/*
 * Connects a NoRouteAlertViewHolder to its placeholder layout. The constructor finds the card and
 * both text views by id, type-checks them and stores them in the holder; unbind releases the
 * holder once.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class NoRouteAlertViewHolder_ViewBinding implements Unbinder {
    public NoRouteAlertViewHolder target;

    public NoRouteAlertViewHolder_ViewBinding(NoRouteAlertViewHolder target, View source) {
        this.target = target;

        target.noJourneyInfoLayout = Utils.findRequiredViewAsType(source, R.id.no_journey_alerts_info_layout, "field 'noJourneyInfoLayout'", MaterialCardView.class);
        target.noJourneyInfoTextView = Utils.findRequiredViewAsType(source, R.id.no_journey_info_textView, "field 'noJourneyInfoTextView'", CytavexTextView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.item_active_alerts_header_textView, "field 'headerTextView'", CytavexTextView.class);

        // The image view is required by id, so a layout without it fails while the row is created,
        // but the view is held only in this local.
        CytavexImageView journeyAlertsImageView = Utils.findRequiredViewAsType(source, R.id.no_journey_alerts_info_imageView, "field 'journeyAlertsImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        NoRouteAlertViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noJourneyInfoTextView = null;
        target.headerTextView = null;
    }
}
