/*
 * Binds HotelPayLaterCouponDialog's five view fields to views found under source and nulls them on
 * unbind. Only fields are touched, since the dialog attaches its own click listeners in onCreate.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPayLaterCouponDialog_ViewBinding implements Unbinder {
  public HotelPayLaterCouponDialog target;

  public HotelPayLaterCouponDialog_ViewBinding(HotelPayLaterCouponDialog target, View source) {
    this.target = target;

    // The cancel and ok ids become closeButton and okButton; a missing id or a wrong view type
    // throws IllegalStateException here.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'closeButton'", CytavexButton.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okButton'", CytavexButton.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.coupon_warning_text, "field 'warningText'", CytavexTextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'text'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copying and nulling target first means a second unbind throws instead of clearing again.
    HotelPayLaterCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.okButton = null;
    target.closeImageView = null;
    target.warningText = null;
    target.text = null;
  }
}
