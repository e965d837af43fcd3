/*
 * Binds the voucher refundable dialog's views to its fields and clears them again. The constructor
 * looks up each view by id under the given root view and casts it to the field's widget type. It
 * fills a close button, a close image, the alert message text and five numbered text views. unbind
 * releases those references once; the target field also records whether binding is still active,
 * so a second unbind call throws.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class VoucherRefundableDialog_ViewBinding implements Unbinder {
  public VoucherRefundableDialog target;

  /**
   * Every lookup is required: ButterKnife throws IllegalStateException, naming the field from the
   * quoted description, when an id is absent under source or its view has another type. The dialog
   * layout must therefore contain all eight ids.
   */
  public VoucherRefundableDialog_ViewBinding(VoucherRefundableDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_basic_primary_button, "field 'closeButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.alertDialogAlertMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'alertDialogAlertMessageTextView'", CytavexTextView.class);
    target.voucherRefundableSecondTextView = Utils.findRequiredViewAsType(source, R.id.voucher_refundable_text_second_textview, "field 'voucherRefundableSecondTextView'", CytavexTextView.class);
    target.voucherRefundableThirdTextView = Utils.findRequiredViewAsType(source, R.id.voucher_refundable_text_third_textview, "field 'voucherRefundableThirdTextView'", CytavexTextView.class);
    target.voucherRefundableFourthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_refundable_text_fourth_textview, "field 'voucherRefundableFourthTextView'", CytavexTextView.class);
    target.voucherRefundableFifthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_refundable_text_fifth_textview, "field 'voucherRefundableFifthTextView'", CytavexTextView.class);
    target.voucherRefundableSixthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_refundable_text_sixth_textview, "field 'voucherRefundableSixthTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    VoucherRefundableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the null check above instead of
    // clearing the fields twice.
    this.target = null;

    target.closeButton = null;
    target.closeImageView = null;
    target.alertDialogAlertMessageTextView = null;
    target.voucherRefundableSecondTextView = null;
    target.voucherRefundableThirdTextView = null;
    target.voucherRefundableFourthTextView = null;
    target.voucherRefundableFifthTextView = null;
    target.voucherRefundableSixthTextView = null;
  }
}
