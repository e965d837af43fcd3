/*
 * Binds CampaignsActivity's WebView by id after the drawer base binding. Taps on backButton go
 * through a debounced listener to the activity's onBackPressed. Both ids must be present in the
 * layout or binding throws.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.webkit.WebView;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CampaignsActivity_ViewBinding extends DrawerBaseActivitiy_ViewBinding {
  public CampaignsActivity_ViewBinding(CampaignsActivity target, View source) {
    super(target, source);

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
