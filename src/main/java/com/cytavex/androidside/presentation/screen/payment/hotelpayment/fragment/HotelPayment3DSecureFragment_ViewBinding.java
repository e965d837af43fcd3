/*
 * Fills the fragment's WebView and cancel text fields from the inflated layout by id and clears
 * them on unbind. findRequiredViewAsType fails if either view is missing or has another type.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelPayment3DSecureFragment_ViewBinding implements Unbinder {
  public HotelPayment3DSecureFragment target;

  public HotelPayment3DSecureFragment_ViewBinding(HotelPayment3DSecureFragment target, View source) {
    this.target = target;

    target.hotelPayment3DWebView = Utils.findRequiredViewAsType(source, R.id.hotel_payment_3d_secure_webView, "field 'hotelPayment3DWebView'", WebView.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.hotel_payment_3d_secure_cancel_textView, "field 'cancelText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    HotelPayment3DSecureFragment target = this.target;
    // unbind can run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.hotelPayment3DWebView = null;
    target.cancelText = null;
  }
}
