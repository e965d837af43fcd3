/*
 * Binds the email field and loading area of ForgotPasswordDialog, and sends taps on the apply
 * button to its onApply method through a debouncing click listener.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  public ForgotPasswordDialog_ViewBinding(final ForgotPasswordDialog target, View source) {
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", EditText.class);
    target.loadingArea = Utils.findRequiredView(source, R.id.loadingArea, "field 'loadingArea'");
    View view;
    // The apply button is only a click target and gets no field. After a tap, further taps are
    // ignored until the main thread's next pass, which limits duplicate reset requests.
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
