/*
 * Asks the user to confirm cancelling a route alert. The owning fragment builds it from an
 * attached fragment, sets alertId and cancelListener, then shows it. onCreate makes the window
 * full width, sets the texts from translation keys and wires the close icon, the secondary button
 * and the action button.
 */
package com.cytavex.androidside.presentation.screen.alerts.common;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.model.RouteAlertResponse;
import com.cytavex.androidside.presentation.screen.alerts.fragment.RouteAlertsFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

import java.util.Objects;

public class CancelRouteDialog extends BaseDialog {

    @BindView(R.id.layout_alert_cancel_dialog)
    public ConstraintLayout alertDialog;

    @BindView(R.id.alert_cancel_dialog_close_imageView)
    public CytavexImageView dialogCloseImageView;

    @BindView(R.id.alert_cancel_dialog_alert_message_textView)
    public CytavexTextView alertCancelDialogTextView;

    @BindView(R.id.alert_cancel_dialog_alert_basic_secondary_button)
    public CytavexButton alertCancelDialogSecondaryButton;

    @BindView(R.id.alert_cancel_dialog_alert_action_button)
    public CytavexButton alertCancelActionButton;

    public int alertId;
    /**
     * Read in the action button's click handler without a null check, so it must be set before the
     * dialog can be confirmed.
     */
    public CancelRouteListener cancelListener;
    public CytavexSession session;

    public interface CancelRouteListener {
        void onCancel(int alertId);
    }

    public CancelRouteDialog(RouteAlertsFragment fragment) {
        // Throws NullPointerException if the fragment has no context, that is, when it is not
        // attached.
        super(Objects.requireNonNull(fragment.getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertCancelDialogTextView.setText(TextFormatter.translate("alert_cancel_text"));
        alertCancelDialogSecondaryButton.setText(TextFormatter.translate("give_up"));
        alertCancelActionButton.setText(TextFormatter.translate("cancel"));

        dialogCloseImageView.setOnClickListener(view -> this.dismiss());
        // cancel, unlike the close icon's dismiss, first runs any cancel listener registered on
        // the dialog and then dismisses it.
        alertCancelDialogSecondaryButton.setOnClickListener(view -> this.cancel());
        // Does not dismiss the dialog; the listener must close it after acting on alertId.
        alertCancelActionButton.setOnClickListener(view -> cancelListener.onCancel(alertId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_alert_cancel_dialog;
    }
}
