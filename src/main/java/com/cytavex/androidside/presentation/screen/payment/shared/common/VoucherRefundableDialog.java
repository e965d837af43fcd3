/*
 * Shows a fixed refundable voucher notice. onCreate fills six text lines from translation keys
 * voucher_refundable_text_1 through 6 and labels the close button with the "close" key. Both the
 * close button and the close icon dismiss the dialog. The view fields are assigned by a binding
 * class and read right after super.onCreate, so they must be bound by then. Nothing is returned to
 * the caller; closing is the only interaction.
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

public class VoucherRefundableDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_basic_primary_button)
    public CytavexButton closeButton;

    @BindView(R.id.alert_dialog_close_imageView)
    public CytavexImageView closeImageView;

    @BindView(R.id.alert_dialog_alert_message_textView)
    public CytavexTextView alertDialogAlertMessageTextView;

    @BindView(R.id.voucher_refundable_text_second_textview)
    public CytavexTextView voucherRefundableSecondTextView;

    @BindView(R.id.voucher_refundable_text_third_textview)
    public CytavexTextView voucherRefundableThirdTextView;

    @BindView(R.id.voucher_refundable_text_fourth_textview)
    public CytavexTextView voucherRefundableFourthTextView;

    @BindView(R.id.voucher_refundable_text_fifth_textview)
    public CytavexTextView voucherRefundableFifthTextView;

    @BindView(R.id.voucher_refundable_text_sixth_textview)
    public CytavexTextView voucherRefundableSixthTextView;

    /**
     * The only constructor, so this dialog always uses CytavexDialogTheme.
     */
    public VoucherRefundableDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        // Layout for this dialog; all eight @BindView ids must exist in it, or binding throws.
        return R.layout.layout_voucher_refundable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertDialogAlertMessageTextView.setText(TextFormatter.translate("voucher_refundable_text_1"));
        voucherRefundableSecondTextView.setText(TextFormatter.translate("voucher_refundable_text_2"));
        voucherRefundableThirdTextView.setText(TextFormatter.translate("voucher_refundable_text_3"));
        voucherRefundableFourthTextView.setText(TextFormatter.translate("voucher_refundable_text_4"));
        voucherRefundableFifthTextView.setText(TextFormatter.translate("voucher_refundable_text_5"));
        voucherRefundableSixthTextView.setText(TextFormatter.translate("voucher_refundable_text_6"));

        closeButton.setText(TextFormatter.translate("close"));

        // dismiss rather than cancel, so a caller's OnDismissListener runs but an OnCancelListener
        // does not.
        closeImageView.setOnClickListener(v -> dismiss());
        closeButton.setOnClickListener(v -> dismiss());
    }
}
