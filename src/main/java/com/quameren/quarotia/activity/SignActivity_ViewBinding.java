/*
 * Binds SignActivity's topText TextView by id. Taps on the backButton view go through a debouncing
 * listener to onBackPressed, so the button follows the same login-versus-register logic as the
 * system back key. Each lookup fails with an error naming the field or method if the id is
 * missing.
 */
package com.quameren.quarotia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class SignActivity_ViewBinding implements Unbinder {
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    target.topText = Utils.findRequiredViewAsType(source, R.id.topText, "field 'topText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
