/*
 * Binds the route-cancel dialog's view fields from a source view and unbinds them. The constructor
 * resolves each field by id and type. unbind nulls the target reference first and then the fields,
 * so it works once and throws IllegalStateException on any later call.
 */
package com.cytavex.androidside.presentation.screen.alerts.common;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CancelRouteDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state is the already-cleared marker.
     */
    public CancelRouteDialog target;

    public CancelRouteDialog_ViewBinding(CancelRouteDialog target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is absent from source or the
        // view is of another type, and names the field from the quoted text.
        target.alertDialog = Utils.findRequiredViewAsType(source, R.id.layout_alert_cancel_dialog, "field 'alertDialog'", ConstraintLayout.class);
        target.dialogCloseImageView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_close_imageView, "field 'dialogCloseImageView'", CytavexImageView.class);
        CytavexImageView dialogAlertTypeImageView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_type_imageView, "field 'dialogAlertTypeImageView'", CytavexImageView.class);
        target.alertCancelDialogTextView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_message_textView, "field 'alertCancelDialogTextView'", CytavexTextView.class);
        target.alertCancelDialogSecondaryButton = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_basic_secondary_button, "field 'alertCancelDialogSecondaryButton'", CytavexButton.class);
        target.alertCancelActionButton = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_action_button, "field 'alertCancelActionButton'", CytavexButton.class);
    }

    @Override
    public void unbind() {
        CancelRouteDialog target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogCloseImageView = null;
        target.alertCancelDialogTextView = null;
        target.alertCancelDialogSecondaryButton = null;
        target.alertCancelActionButton = null;
    }
}
