/*
 * Connects a RouteAlertsViewHolder to its row layout. The constructor looks up the eight annotated
 * views by id, casts each to its field's type and stores it in the holder, then checks that five
 * more views exist. unbind releases the holder and clears its text and button fields.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class RouteAlertsViewHolder_ViewBinding implements Unbinder {
    public RouteAlertsViewHolder target;

    public RouteAlertsViewHolder_ViewBinding(RouteAlertsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType puts the quoted field description into its error message when the
        // id is missing or of the wrong type.
        target.itemAlertsRouteConstraintLayout = Utils.findRequiredViewAsType(source, R.id.item_alerts_route_constraintLayout, "field 'itemAlertsRouteConstraintLayout'", ConstraintLayout.class);
        target.itemsAlertsRouteHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_alerts_route_header_textView, "field 'itemsAlertsRouteHeaderTextView'", CytavexTextView.class);
        target.itemOriginDestinationTextView = Utils.findRequiredViewAsType(source, R.id.item_origin_to_destination_alert_textView, "field 'itemOriginDestinationTextView'", CytavexTextView.class);
        target.itemAlertDateTextView = Utils.findRequiredViewAsType(source, R.id.item_alert_date_textView, "field 'itemAlertDateTextView'", CytavexTextView.class);
        target.itemAlertClockTextView = Utils.findRequiredViewAsType(source, R.id.item_alert_clock_textView, "field 'itemAlertClockTextView'", CytavexTextView.class);
        target.itemAlertPersonCountTextView = Utils.findRequiredViewAsType(source, R.id.item_alert_person_count_textView, "field 'itemAlertPersonCountTextView'", CytavexTextView.class);
        // buttonCancel and item_seat_cancel_alert_button are the same ids the journey alert row
        // uses, so the two row layouts share the cancel control's ids.
        target.itemRouteCancelButton = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'itemRouteCancelButton'", LinearLayout.class);
        target.cancelAlertButtonTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_cancel_alert_button, "field 'cancelAlertButtonTextView'", CytavexTextView.class);

        // Each of these lookups throws if its id is absent or has another type. The row layout
        // must therefore contain the root layout and all four icons, even though only locals
        // receive them.
        LinearLayout itemRouteAlertRootLayout = Utils.findRequiredViewAsType(source, R.id.item_route_alert_root_layout, "field 'itemRouteAlertRootLayout'", LinearLayout.class);
        CytavexImageView itemOriginImageView = Utils.findRequiredViewAsType(source, R.id.item_origin_destination_imageView, "field 'itemOriginImageView'", CytavexImageView.class);
        CytavexImageView itemAlertDateImageView = Utils.findRequiredViewAsType(source, R.id.item_alert_date_imageView, "field 'itemAlertDateImageView'", CytavexImageView.class);
        CytavexImageView itemAlertClockImageView = Utils.findRequiredViewAsType(source, R.id.item_alert_clock_imageView, "field 'itemAlertClockImageView'", CytavexImageView.class);
        CytavexImageView itemAlertPersonCountImageView = Utils.findRequiredViewAsType(source, R.id.item_alert_person_count, "field 'itemAlertPersonCountImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        RouteAlertsViewHolder target = this.target;
        // Releasing twice throws because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields keeps the holder from pointing at the views after release.
        target.itemsAlertsRouteHeaderTextView = null;
        target.itemOriginDestinationTextView = null;
        target.itemAlertDateTextView = null;
        target.itemAlertClockTextView = null;
        target.itemAlertPersonCountTextView = null;
        target.itemRouteCancelButton = null;
        target.cancelAlertButtonTextView = null;
    }
}
