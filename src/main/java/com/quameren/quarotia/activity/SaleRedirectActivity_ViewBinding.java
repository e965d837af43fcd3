/*
 * Wires SaleRedirectActivity's views: the constructor finds the WebView by id and stores it in the
 * target's webView field. It also makes taps on the backButton view call backButtonPressed through
 * a debouncing listener. Each lookup fails with an error naming the field or method if the id is
 * missing from the layout.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class SaleRedirectActivity_ViewBinding implements Unbinder {
  public SaleRedirectActivity_ViewBinding(final SaleRedirectActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'backButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
