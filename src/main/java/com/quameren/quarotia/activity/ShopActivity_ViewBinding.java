/*
 * Binds ShopActivity's views: the superclass binding runs first for the drawer parts. The
 * constructor then stores the WebView found by id in the target and sends backButton taps to
 * onBackPressed through a debouncing listener.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class ShopActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    super(target, source);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }
}
