/*
 * Assigns FlightVoucherNonRefundableDialog's seven view fields from the inflated layout and clears
 * them again on unbind. The constructor must run before the dialog's onCreate reads those fields.
 * unbind nulls its own target first, so it works once and throws IllegalStateException on any
 * later call.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightVoucherNonRefundableDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check on it is what rejects a second unbind.
   */
  public FlightVoucherNonRefundableDialog target;

  /**
   * Each lookup throws IllegalStateException, quoting the field description, if source lacks the
   * id or the view is not the requested class, so binding either fills every field or fails.
   */
  public FlightVoucherNonRefundableDialog_ViewBinding(FlightVoucherNonRefundableDialog target,
      View source) {
    this.target = target;

    target.closeButtonFlightVoucher = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_basic_primary_button_flight_voucher_flight_voucher, "field 'closeButtonFlightVoucher'", CytavexButton.class);
    target.closeImageViewFlightVoucher = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView_flight_voucher, "field 'closeImageViewFlightVoucher'", CytavexImageView.class);
    target.alertMessageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView_flight_voucher, "field 'alertMessageTextView'", CytavexTextView.class);
    target.voucherWithMuttasTextView = Utils.findRequiredViewAsType(source, R.id.voucher_with_muttas_textview, "field 'voucherWithMuttasTextView'", CytavexTextView.class);
    target.voucherNonRefundableTextSecondTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_second_textview, "field 'voucherNonRefundableTextSecondTextView'", CytavexTextView.class);
    target.voucherNonRefundableTextFourthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_fourth_textview, "field 'voucherNonRefundableTextFourthTextView'", CytavexTextView.class);
    target.voucherNonRefundableTextFifthTextView = Utils.findRequiredViewAsType(source, R.id.voucher_non_refundable_text_fifth_textview, "field 'voucherNonRefundableTextFifthTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null, so the cleared
    // state is recorded before any field is touched.
    FlightVoucherNonRefundableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding attaches no listeners, so nulling the fields is all unbind has to undo; the
    // dialog's own lambdas stay on the views.
    target.closeButtonFlightVoucher = null;
    target.closeImageViewFlightVoucher = null;
    target.alertMessageTextView = null;
    target.voucherWithMuttasTextView = null;
    target.voucherNonRefundableTextSecondTextView = null;
    target.voucherNonRefundableTextFourthTextView = null;
    target.voucherNonRefundableTextFifthTextView = null;
  }
}
