/*
 * Shows a dialog with translated texts asking whether to cancel membership. Confirm calls
 * confirmListener.onConfirm with null and then closes the dialog. Decline and the close icon just
 * dismiss it.
 */
package com.cytavex.androidside.presentation.screen.userinfo.common;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

public class CancelMembershipDialog extends BaseDialog {
    @BindView(R.id.alert_dialog_close_imageView) public CytavexImageView closedImageView;
    @BindView(R.id.membership_confirm_button) public CytavexButton confirmButton;
    @BindView(R.id.membership_decline_button) public CytavexButton declineButton;
    @BindView(R.id.cancel_membership_alert_message_textView) public CytavexTextView messageTextView;

    /**
     * Dereferenced without a null check when confirm is tapped, so the caller assigns it before
     * showing the dialog. This dialog always passes null as its String argument.
     */
    public CancelConfirmListener confirmListener;

    public CancelMembershipDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen width, with the height sized to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        messageTextView.setText(TextFormatter.translate("cancel_membership_text"));
        declineButton.setText(TextFormatter.translate("no"));
        confirmButton.setText(TextFormatter.translate("yes"));

        confirmButton.setOnClickListener(view -> {
            // The listener runs before dismiss, so its work starts while the dialog is still
            // showing.
            confirmListener.onConfirm(null);
            dismiss();
        });

        declineButton.setOnClickListener(view -> dismiss());

        closedImageView.setOnClickListener(view -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cancel_membership;
    }

    public interface CancelConfirmListener {
        void onConfirm(String parameter);
    }
}
