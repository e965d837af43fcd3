/*
 * Binds CheckInActivity's content container and WebView by id after the drawer base binding.
 * Debounced backButton taps go to the activity's onBackPressed, which closes an open WebView
 * before leaving. Both views must exist in the layout or binding throws.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckInActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    super(target, source);

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }
}
