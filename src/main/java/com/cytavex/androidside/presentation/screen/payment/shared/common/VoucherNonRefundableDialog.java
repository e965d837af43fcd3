/*
 * Shows a fixed non-refundable voucher notice. onCreate fills five text lines from translation
 * keys voucher_non_refundable_text_1 through 5 and labels the close button with the "close" key.
 * Both the button and the close icon dismiss the dialog. The view fields come from
 * VoucherNonRefundableDialog_ViewBinding and must be bound before the translations are set, since
 * every field is dereferenced right after super.onCreate.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.dialog.BaseDialog;
import app.util.TextFormatter;

public class VoucherNonRefundableDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_basic_primary_button)
    public CytavexButton closeButton;

    @BindView(R.id.alert_dialog_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView alertMessageTextView;

    @BindView(R.id.voucher_non_refundable_text_2_textview)
    public CytavexTextView nonRefundableTextSecondTextView;

    @BindView(R.id.voucher_non_refundable_text_3_textview)
    public CytavexTextView nonRefundableThirdTextView;

    @BindView(R.id.voucher_non_refundable_text_4_textview)
    public CytavexTextView nonRefundableFourthTextView;

    @BindView(R.id.voucher_non_refundable_text_5_textview)
    public CytavexTextView nonRefundableFifthTextView;

    /**
     * The only constructor, so the theme is always CytavexDialogTheme.
     */
    public VoucherNonRefundableDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        // Layout for this dialog; it must define all seven @BindView ids, or binding throws.
        return R.layout.layout_voucher_non_refundable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alertMessageTextView.setText(TextFormatter.translate("voucher_non_refundable_text_1"));
        nonRefundableTextSecondTextView.setText(TextFormatter.translate("voucher_non_refundable_text_2"));
        nonRefundableThirdTextView.setText(TextFormatter.translate("voucher_non_refundable_text_3"));
        nonRefundableFourthTextView.setText(TextFormatter.translate("voucher_non_refundable_text_4"));
        nonRefundableFifthTextView.setText(TextFormatter.translate("voucher_non_refundable_text_5"));

        closeButton.setText(TextFormatter.translate("close"));

        // dismiss, not cancel, so an OnCancelListener is not invoked when the user closes the
        // notice.
        closeImageView.setOnClickListener(v -> dismiss());
        closeButton.setOnClickListener(v -> dismiss());
    }
}
