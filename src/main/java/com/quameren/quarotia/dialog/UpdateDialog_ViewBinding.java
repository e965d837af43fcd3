/*
 * Routes clicks on the applyButton view under the given root to the target's onApply, through
 * ButterKnife's debouncing listener, so a fast second tap is ignored. The lookup throws if the
 * button is missing, and no fields are bound.
 */
package com.quameren.quarotia.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    Utils.findRequiredView(source, R.id.applyButton, "method 'onApply'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  @Override
  public void unbind() {
  }

}
