/*
 * Connects a JourneyAlertsViewHolder to its row layout: the constructor looks up each view by id,
 * casts it to the field's type and stores it in the holder, and unbind releases the holder. Each
 * lookup throws if the id is missing or the view has another type. A layout change that drops or
 * retypes one of these views therefore fails when the row is created, not when it is bound.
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

public class JourneyAlertsViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null and uses that as its already-released marker.
     */
    public JourneyAlertsViewHolder target;

    public JourneyAlertsViewHolder_ViewBinding(JourneyAlertsViewHolder target, View source) {
        this.target = target;

        target.alertsSeatConstraintLayout = Utils.findRequiredViewAsType(source, R.id.item_alerts_seat_constraintLayout, "field 'alertsSeatConstraintLayout'", ConstraintLayout.class);
        target.itemMembershipImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_membership_imageView, "field 'itemMembershipImageView'", CytavexImageView.class);
        target.itemOriginDestinationTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_origin_to_destination_alert_textView, "field 'itemOriginDestinationTextView'", CytavexTextView.class);
        target.itemAlertDateTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_journey_alert_date_textView, "field 'itemAlertDateTextView'", CytavexTextView.class);
        target.itemAlertClockTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_clock_textView, "field 'itemAlertClockTextView'", CytavexTextView.class);
        target.itemAlertCountTextView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_person_count_textView, "field 'itemAlertCountTextView'", CytavexTextView.class);
        // The clickable cancel layout comes from the buttonCancel id, the same id the route alert
        // row binds. Its label is the separate item_seat_cancel_alert_button text view.
        target.itemAlertSeatCancelButton = Utils.findRequiredViewAsType(source, R.id.buttonCancel, "field 'itemAlertSeatCancelButton'", LinearLayout.class);
        target.itemAlertsSeatHeaderTextView = Utils.findRequiredViewAsType(source, R.id.item_alerts_seat_header_textView, "field 'itemAlertsSeatHeaderTextView'", CytavexTextView.class);
        target.itemSeatCancelAlertButton = Utils.findRequiredViewAsType(source, R.id.item_seat_cancel_alert_button, "field 'itemSeatCancelAlertButton'", CytavexTextView.class);

        // These five views are looked up so that the layout must contain them. The results stay in
        // locals, and the holder keeps no reference to them.
        LinearLayout seatAlertRootLayout = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_root_layout, "field 'seatAlertRootLayout'", LinearLayout.class);
        CytavexImageView itemOriginDestinationImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_origin_destination_imageView, "field 'itemOriginDestinationImageView'", CytavexImageView.class);
        CytavexImageView itemAlertDateImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_date_imageView, "field 'itemAlertDateImageView'", CytavexImageView.class);
        CytavexImageView itemAlertClockImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_clock_imageView, "field 'itemAlertClockImageView'", CytavexImageView.class);
        CytavexImageView itemAlertCountImageView = Utils.findRequiredViewAsType(source, R.id.item_seat_alert_person_count, "field 'itemAlertCountImageView'", CytavexImageView.class);
    }

    @Override
    public void unbind() {
        JourneyAlertsViewHolder target = this.target;
        // Calling unbind twice throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the holder's references to the row's views once the binding
        // is released.
        target.itemMembershipImageView = null;
        target.itemOriginDestinationTextView = null;
        target.itemAlertDateTextView = null;
        target.itemAlertClockTextView = null;
        target.itemAlertCountTextView = null;
        target.itemAlertSeatCancelButton = null;
        target.itemAlertsSeatHeaderTextView = null;
        target.itemSeatCancelAlertButton = null;
    }
}
