/*
 * Binds MasterpassOtpDialog's six views from its view and releases them. The constructor looks up
 * each id with findRequiredViewAsType, which fails at once on a missing view or a wrong type, so a
 * layout lacking any one of these ids cannot build the dialog. unbind nulls the same six fields,
 * and it can do so only once.
 */
package com.cytavex.androidside.presentation.screen.shared.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class MasterpassOtpDialog_ViewBinding implements Unbinder {
    public MasterpassOtpDialog target;

    public MasterpassOtpDialog_ViewBinding(MasterpassOtpDialog target, View source) {
        this.target = target;

        target.closeImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
        target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_otp_message_textView, "field 'otpMessageTextView'", CytavexTextView.class);
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_otp_countdown_textView, "field 'timerTextView'", CytavexTextView.class);
        target.resendOtpTextView = Utils.findRequiredViewAsType(source, R.id.masterpass_resend_otp_textView, "field 'resendOtpTextView'", CytavexTextView.class);
        // Bound as MasterPassEditText, the type that OtpListener.onSubmit receives.
        target.otpEditText = Utils.findRequiredViewAsType(source, R.id.masterpass_otp_editText, "field 'otpEditText'", MasterPassEditText.class);
        target.okButton = Utils.findRequiredViewAsType(source, R.id.dialog_ok_button, "field 'okButton'", CytavexButton.class);
    }

    @Override
    public void unbind() {
        MasterpassOtpDialog target = this.target;
        // target is nulled before the fields, so a repeated unbind throws IllegalStateException
        // rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImageView = null;
        target.otpMessageTextView = null;
        target.timerTextView = null;
        target.resendOtpTextView = null;
        target.otpEditText = null;
        target.okButton = null;
    }
}
