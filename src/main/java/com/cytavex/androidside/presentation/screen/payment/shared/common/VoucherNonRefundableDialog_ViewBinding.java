/*
 * Fills VoucherNonRefundableDialog's seven view fields from the inflated layout and nulls them on
 * unbind. The constructor must run before the dialog's onCreate reads the fields. unbind may run
 * only once, because it clears its target first and throws IllegalStateException on any later
 * call.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class VoucherNonRefundableDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its null check rejects a repeated unbind.
   */
  public VoucherNonRefundableDialog target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field when source has no view with
   * that id or the view is not the requested class, so the dialog is never left with a partly
   * filled set of fields.
   */
  public VoucherNonRefundableDialog_ViewBinding(VoucherNonRefundableDialog target, View source) {
    this.target = target;

    target.closeButton = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_basic_primary_button, "field 'closeButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.alertMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'alertMessageTextView'", CytavexTextView.class);
    target.nonRefundableTextSecondTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_2_textview, "field 'nonRefundableTextSecondTextView'", CytavexTextView.class);
    target.nonRefundableThirdTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_3_textview, "field 'nonRefundableThirdTextView'", CytavexTextView.class);
    target.nonRefundableFourthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_4_textview, "field 'nonRefundableFourthTextView'", CytavexTextView.class);
    target.nonRefundableFifthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_5_textview, "field 'nonRefundableFifthTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields so the binding is marked done first; no listeners
    // need removing because this binding attaches none.
    VoucherNonRefundableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.closeImageView = null;
    target.alertMessageTextView = null;
    target.nonRefundableTextSecondTextView = null;
    target.nonRefundableThirdTextView = null;
    target.nonRefundableFourthTextView = null;
    target.nonRefundableFifthTextView = null;
  }
}
