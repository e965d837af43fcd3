/*
 * Builds an untitled, non-cancelable dialog with a transparent window around dialog_update, so the
 * only way out is the apply button bound by ButterKnife. onApply opens this app's store listing,
 * dismisses the dialog, and then notifies the UpdateListener.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;

/**
 * Tells the user this version is no longer supported: its one button opens the store page of the
 * app and then hands on to the listener (the splash screen closes).
 */
public class UpdateDialog extends Dialog {

    public interface UpdateListener {
        void onClick();
    }

    private UpdateListener updateListener;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_update);
        // The back key and touches outside do not close it, which leaves onApply as the only exit.
        setCancelable(false);
        ButterKnife.bind(this);
    }

    public void setOnUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @OnClick(R.id.applyButton)
    public void onApply() {
        String packageName = getContext().getPackageName();
        try {
            // The market scheme opens the installed store app; NEW_TASK is added because the
            // context here need not be an Activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Without an app for the market scheme, the listing opens through its web address in
            // whatever app handles https.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        dismiss();
        if (updateListener != null) {
            updateListener.onClick();
        }
    }
}
