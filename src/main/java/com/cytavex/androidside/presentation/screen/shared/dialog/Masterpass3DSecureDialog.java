/*
 * Shows a dialog holding a MasterPassWebView and a translated cancel label. Cancelling reports a
 * failed MasterPass payment through the tracker given to the constructor, then closes the dialog.
 * The web view is bound here but not driven by this class.
 */
package com.cytavex.androidside.presentation.screen.shared.dialog;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassWebView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.analytics.AnalyticsTracker;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

public class Masterpass3DSecureDialog extends BaseDialog {

    @BindView(R.id.masterpass_3d_secure_cancel_textView)
    public CytavexTextView cancelTextView;
    @BindView(R.id.masterpass_3d_secure_webView)
    public MasterPassWebView webView;

    /**
     * Used only when cancel is tapped, as the argument to MasterPassHelper's failure tracking.
     */
    public AnalyticsTracker tracker;

    public Masterpass3DSecureDialog(Context context, AnalyticsTracker tracker) {
        super(context, R.style.CytavexDialogTheme);
        this.tracker = tracker;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_masterpass_3d_secure;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancelTextView.setText(TextFormatter.translate("cancel"));
        // Each cancel tap records exactly one failure event before the dialog closes.
        cancelTextView.setOnClickListener(v -> {
            MasterPassHelper.trackPayWithMasterPassFailed(tracker);
            super.dismiss();
        });
    }
}
