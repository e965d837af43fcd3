/*
 * Butterknife binder for the payment dialog: the constructor looks up the WebView and the cancel
 * text view in the given view and assigns them to the fragment, failing if an id is missing or
 * holds another type, and unbind sets both back to null.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightPayment3DSecureFragment_ViewBinding implements Unbinder {
  public FlightPayment3DSecureFragment target;

  public FlightPayment3DSecureFragment_ViewBinding(FlightPayment3DSecureFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.payment_3d_secure_webView, "field 'webView'", WebView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.payment_3d_secure_cancel_textView, "field 'cancelTextView'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    FlightPayment3DSecureFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.cancelTextView = null;
  }
}
