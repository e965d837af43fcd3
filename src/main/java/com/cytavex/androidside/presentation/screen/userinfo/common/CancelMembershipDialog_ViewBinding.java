/*
 * Connects the four bound views of CancelMembershipDialog to their layout ids and clears them on
 * unbind. Unlike the activity binding, it has no parent binding to call.
 */
package com.cytavex.androidside.presentation.screen.userinfo.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CancelMembershipDialog_ViewBinding implements Unbinder {
    public CancelMembershipDialog target;

    public CancelMembershipDialog_ViewBinding(CancelMembershipDialog target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the dialog layout or is not of the given
        // widget class. A layout change must therefore keep these four ids and types.
        target.closedImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closedImageView'", CytavexImageView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.membership_confirm_button, "field 'confirmButton'", CytavexButton.class);
        target.declineButton = Utils.findRequiredViewAsType(source, R.id.membership_decline_button, "field 'declineButton'", CytavexButton.class);
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.cancel_membership_alert_message_textView, "field 'messageTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws IllegalStateException. The first call nulls this.target before
        // clearing the views, which is how any later call detects it.
        CancelMembershipDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.closedImageView = null;
            target.confirmButton = null;
            target.declineButton = null;
            target.messageTextView = null;
        }
    }
}
