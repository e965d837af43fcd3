/*
 * Fills the dialog's view fields from a source view and clears them again. The constructor looks
 * up each field's view by id. unbind then nulls the fields and drops the target, so a second
 * unbind throws IllegalStateException.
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

public class CancelJourneyDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null state is what marks the bindings as cleared.
     */
    public CancelJourneyDialog target;

    public CancelJourneyDialog_ViewBinding(CancelJourneyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view has another type; the quoted text names the field in that message.
        target.alertJourneyDialog = Utils.findRequiredViewAsType(source, R.id.layout_alert_cancel_dialog, "field 'alertJourneyDialog'", ConstraintLayout.class);
        target.dialogJourneyCloseImageView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_close_imageView, "field 'dialogJourneyCloseImageView'", CytavexImageView.class);
        CytavexImageView dialogJourneyAlertTypeImageView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_type_imageView, "field 'dialogJourneyAlertTypeImageView'", CytavexImageView.class);
        target.alertJourneyCancelDialogTextView = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_message_textView, "field 'alertJourneyCancelDialogTextView'", CytavexTextView.class);
        target.alertJourneyCancelDialogSecondaryButton = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_basic_secondary_button, "field 'alertJourneyCancelDialogSecondaryButton'", CytavexButton.class);
        target.alertJourneyCancelActionButton = Utils.findRequiredViewAsType(source, R.id.alert_cancel_dialog_alert_action_button, "field 'alertJourneyCancelActionButton'", CytavexButton.class);
    }

    @Override
    public void unbind() {
        CancelJourneyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.dialogJourneyCloseImageView = null;
        target.alertJourneyCancelDialogTextView = null;
        target.alertJourneyCancelDialogSecondaryButton = null;
        target.alertJourneyCancelActionButton = null;
    }
}
