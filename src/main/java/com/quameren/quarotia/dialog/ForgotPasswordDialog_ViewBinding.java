package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {
  public ForgotPasswordDialog_ViewBinding(final ForgotPasswordDialog target, View source) {
    // mail must be an EditText, because onApply reads its text.
    target.mail = c_2.c(source, R.id.mail, "field 'mail'", EditText.class);
    target.loadingArea = c_2.b(source, R.id.loadingArea, "field 'loadingArea'");
    View view;
    // The apply button gets no field. Its click calls onApply, which validates the address first.
    view = c_2.b(source, R.id.applyButton, "method 'onApply'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View arg0) {
        target.onApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
