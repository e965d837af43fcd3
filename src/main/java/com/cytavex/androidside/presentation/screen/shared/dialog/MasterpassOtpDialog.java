/*
 * Runs a MasterPass one-time-password dialog with a three-minute countdown and with resend and
 * submit actions. message must hold its HTML before onCreate, which renders it, fills the
 * translated labels and starts the timer. Submit hands the input field to otpListener, and resend
 * asks it to resend and restarts the countdown. Closing and timer expiry both go through dismiss,
 * which stops any running timer so no tick touches the label after close.
 */
package com.cytavex.androidside.presentation.screen.shared.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;

import butterknife.BindView;

import pelriren.masterpass.attributes.MasterPassEditText;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.analytics.AnalyticsTracker;
import app.util.MasterPassHelper;
import app.util.TextFormatter;

public class MasterpassOtpDialog extends BaseDialog {

    /**
     * Implemented by the host; onSubmit receives the field itself, not its text, so the host reads
     * the entered code.
     */
    public interface OtpListener {
        void onSubmit(MasterPassEditText otpEditText);

        void onResend();
    }

    @BindView(R.id.dialog_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.masterpass_otp_message_textView)
    public CytavexTextView otpMessageTextView;
    /**
     * Read once in onCreate; changing it later does not update the shown text.
     */
    public String message;

    @BindView(R.id.masterpass_otp_countdown_textView)
    public CytavexTextView timerTextView;
    @BindView(R.id.masterpass_resend_otp_textView)
    public CytavexTextView resendOtpTextView;

    @BindView(R.id.masterpass_otp_editText)
    public MasterPassEditText otpEditText;

    @BindView(R.id.dialog_ok_button)
    public CytavexButton okButton;

    public OtpListener otpListener;
    /**
     * At most one live timer: startTimer and dismiss each cancel and null any previous one.
     */
    public CountDownTimer countDownTimer;
    public AnalyticsTracker tracker;

    /**
     * This constructor leaves tracker null, so closing records no failure.
     */
    public MasterpassOtpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_masterpass_otp;
    }

    public MasterpassOtpDialog(Context context, int themeResId, AnalyticsTracker tracker) {
        super(context, themeResId);
        this.tracker = tracker;
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        otpMessageTextView.setText(Html.fromHtml(message));
        // This label is shown unformatted until the first tick replaces it with minutes and
        // seconds.
        timerTextView.setText(TextFormatter.translate("masterpass_dialog_otp_timer_text"));
        resendOtpTextView.setText(TextFormatter.translate("masterpass_otp_resend_sms_label"));
        okButton.setText(TextFormatter.translate("ok"));
        startTimer();

        closeImageView.setOnClickListener(v -> {
            if (tracker != null) {
                MasterPassHelper.trackPayWithMasterPassFailed(tracker);
            }

            dismiss();
        });

        okButton.setOnClickListener(v -> {
            if (otpListener != null) {
                otpListener.onSubmit(otpEditText);
            }
        });
        // Resend restarts the countdown only when a listener exists; without one the tap does
        // nothing.
        resendOtpTextView.setOnClickListener(v -> {
            if (otpListener != null) {
                otpListener.onResend();
                startTimer();
            }
        });
    }

    public void startTimer() {
        // Cancelling first keeps a resend from leaving two timers that both write the label and
        // dismiss.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 180000 ms in total with a tick every 1000 ms, which is three minutes.
        countDownTimer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives 125 s, so 2 minutes and 5 seconds are passed to
                // the format string.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                timerTextView.setText(String.format(TextFormatter.translate("masterpass_dialog_otp_timer_text"), minutes, seconds));
            }

            @Override
            public void onFinish() {
                timerTextView.setText(TextFormatter.translate("masterpass_dialog_otp_timer_finished_text"));
                // Expiry closes the dialog through the overridden dismiss, which also clears
                // countDownTimer.
                dismiss();
            }
        }.start();
    }
}
