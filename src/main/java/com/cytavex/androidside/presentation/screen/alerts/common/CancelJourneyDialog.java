/*
 * Asks the user to confirm cancelling a journey alert. The owner creates it from an attached
 * fragment, sets alertId and cancelListener, then shows it. onCreate sizes the window, fills the
 * texts from translation keys and wires three views. The close icon and the secondary button only
 * dismiss, while the action button hands alertId to cancelListener and leaves dismissing to the
 * listener.
 */
package com.cytavex.androidside.presentation.screen.alerts.common;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.alerts.fragment.JourneyAlertsFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

import java.util.Objects;

public class CancelJourneyDialog extends BaseDialog {

    @BindView(R.id.layout_alert_cancel_dialog)
    public ConstraintLayout alertJourneyDialog;

    @BindView(R.id.alert_cancel_dialog_close_imageView)
    public CytavexImageView dialogJourneyCloseImageView;

    @BindView(R.id.alert_cancel_dialog_alert_message_textView)
    public CytavexTextView alertJourneyCancelDialogTextView;

    @BindView(R.id.alert_cancel_dialog_alert_basic_secondary_button)
    public CytavexButton alertJourneyCancelDialogSecondaryButton;

    @BindView(R.id.alert_cancel_dialog_alert_action_button)
    public CytavexButton alertJourneyCancelActionButton;

    /**
     * Must be set before the action button is tapped; the click handler calls it without a null
     * check.
     */
    public CancelJourneyListener cancelListener;
    /**
     * Id passed back through onCancel; it is read only when the action button is tapped, so it can
     * be set any time before that.
     */
    public int alertId;

    public interface CancelJourneyListener {
        void onCancel(int alertId);
    }

    public CancelJourneyDialog(JourneyAlertsFragment fragment) {
        // requireNonNull throws NullPointerException when the fragment is not attached, since
        // getContext is then null.
        super(Objects.requireNonNull(fragment.getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen width, with the height fitted to the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertJourneyCancelDialogTextView.setText(TextFormatter.translate("alert_cancel_text"));
        alertJourneyCancelDialogSecondaryButton.setText(TextFormatter.translate("give_up"));
        alertJourneyCancelActionButton.setText(TextFormatter.translate("cancel"));

        dialogJourneyCloseImageView.setOnClickListener(view -> this.dismiss());
        alertJourneyCancelDialogSecondaryButton.setOnClickListener(view -> this.dismiss());
        alertJourneyCancelActionButton.setOnClickListener(view -> cancelListener.onCancel(alertId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_alert_cancel_dialog;
    }
}
