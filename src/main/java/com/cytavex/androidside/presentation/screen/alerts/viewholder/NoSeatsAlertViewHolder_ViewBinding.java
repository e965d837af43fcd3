/*
 * Connects a NoSeatsAlertViewHolder to its placeholder layout by finding the info card, message
 * and header by id, casting each to its field's type and storing it. unbind releases the holder
 * and clears the two text fields.
 */
package com.cytavex.androidside.presentation.screen.alerts.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class NoSeatsAlertViewHolder_ViewBinding implements Unbinder {
    public NoSeatsAlertViewHolder target;

    public NoSeatsAlertViewHolder_ViewBinding(NoSeatsAlertViewHolder target, View source) {
        this.target = target;

        target.noSeatAlertsInfoLayout = Utils.findRequiredViewAsType(source, R.id.no_seat_alerts_info_layout, "field 'noSeatAlertsInfoLayout'", MaterialCardView.class);
        target.noSeatAlertsTextView = Utils.findRequiredViewAsType(source, R.id.no_seat_alerts_textView, "field 'noSeatAlertsTextView'", CytavexTextView.class);
        target.activeAlertsHeaderTextView = Utils.findRequiredViewAsType(source, R.id.seat_item_active_alerts_header_textView, "field 'activeAlertsHeaderTextView'", CytavexTextView.class);

        // This required lookup means the layout must contain the image view; a missing id or wrong
        // type throws while the row is being created.
        CytavexImageView noSeatAlertsInfoImageView = Utils.findRequiredViewAsType(source, R.id.no_seat_alerts_info_imageView, "field 'seatAlertsInfoImageView'", CytavexImageView.class);

    }

    @Override
    public void unbind() {
        NoSeatsAlertViewHolder target = this.target;
        // Nulling target first makes any later unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noSeatAlertsTextView = null;
        target.activeAlertsHeaderTextView = null;
    }
}
