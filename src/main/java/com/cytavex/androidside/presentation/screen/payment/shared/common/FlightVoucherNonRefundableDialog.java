/*
 * Shows a fixed notice about a non-refundable flight voucher. onCreate fills five text views and
 * the close button with strings looked up by key through TextFormatter.translate, then makes both
 * the close button and the close icon dismiss the dialog. The view fields are assigned by
 * FlightVoucherNonRefundableDialog_ViewBinding and read only in onCreate, so they must be bound by
 * the time super.onCreate returns. Closing is the only interaction, and no result leaves the
 * dialog.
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

public class FlightVoucherNonRefundableDialog extends BaseDialog {

    @BindView(R.id.alert_dialog_alert_basic_primary_button_flight_voucher_flight_voucher)
    public CytavexButton closeButtonFlightVoucher;

    @BindView(R.id.alert_dialog_close_imageView_flight_voucher)
    public CytavexImageView closeImageViewFlightVoucher;

    @BindView(R.id.alert_dialog_alert_message_textView_flight_voucher)
    public CytavexTextView alertMessageTextView;

    @BindView(R.id.voucher_with_muttas_textview)
    public CytavexTextView voucherWithMuttasTextView;

    @BindView(R.id.voucher_non_refundable_text_second_textview)
    public CytavexTextView voucherNonRefundableTextSecondTextView;

    @BindView(R.id.voucher_non_refundable_text_fourth_textview)
    public CytavexTextView voucherNonRefundableTextFourthTextView;

    @BindView(R.id.voucher_non_refundable_text_fifth_textview)
    public CytavexTextView voucherNonRefundableTextFifthTextView;

    /**
     * The only constructor, so this dialog always uses CytavexDialogTheme; callers pass just a
     * context.
     */
    public FlightVoucherNonRefundableDialog(Context context) {
        super(context, R.style.CytavexDialogTheme);
    }

    @Override
    public int getLayoutId() {
        // Layout for this dialog; it must contain every @BindView id above, or binding throws.
        return R.layout.layout_flight_voucher_non_refundable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alertMessageTextView.setText(TextFormatter.translate("voucher_non_refundable_text_1"));
        voucherWithMuttasTextView.setText(TextFormatter.translate("voucher_with_muttas"));
        voucherNonRefundableTextSecondTextView.setText(TextFormatter.translate("voucher_non_refundable_text_2"));
        voucherNonRefundableTextFourthTextView.setText(TextFormatter.translate("voucher_non_refundable_text_4"));
        voucherNonRefundableTextFifthTextView.setText(TextFormatter.translate("voucher_non_refundable_text_5"));

        closeButtonFlightVoucher.setText(TextFormatter.translate("close"));

        // dismiss, not cancel, is used, so a caller's OnDismissListener runs but an
        // OnCancelListener does not.
        closeImageViewFlightVoucher.setOnClickListener(v -> dismiss());
        closeButtonFlightVoucher.setOnClickListener(v -> dismiss());
    }
}
