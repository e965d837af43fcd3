package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class FailureDialog_ViewBinding implements Unbinder {
  public FailureDialog_ViewBinding(final FailureDialog target, View source) {
    // Uses the same titleText and contentText ids as ConfirmDialog.
    target.title = c_2.c(source, R.id.titleText, "field 'title'", TextView.class);
    target.content = c_2.c(source, R.id.contentText, "field 'content'", TextView.class);
    View view;
    // The apply button gets no field, only a click handler that calls target.applyButton().
    view = c_2.b(source, R.id.applyButton, "method 'applyButton'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View arg0) {
        target.applyButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
