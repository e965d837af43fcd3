/*
 * Binds the payment web view dialog's WebView and close icon to its fields and releases them on
 * unbind.
 */
package com.cytavex.androidside.presentation.screen.payment.shared.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

/**
 * Required lookups throw when an id is missing or its view is not a WebView or CytavexImageView.
 */
public class PaymentWebViewDialogFragment_ViewBinding implements Unbinder {
  public PaymentWebViewDialogFragment target;

  public PaymentWebViewDialogFragment_ViewBinding(PaymentWebViewDialogFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.dialog_webView, "field 'webView'", WebView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.dialog_web_view_close_imageView, "field 'closeImageView'", CytavexImageView.class);
  }

  /**
   * target is cleared before the fields, so a second call fails the null check and throws.
   */
  @Override
  public void unbind() {
    PaymentWebViewDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.closeImageView = null;
  }
}
