package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    // The field names differ from the ids: title reads R.id.titleText and content reads
    // R.id.contentText.
    target.title = c_2.c(source, R.id.titleText, "field 'title'", TextView.class);
    target.content = c_2.c(source, R.id.contentText, "field 'content'", TextView.class);
    View view;
    // The accept view is looked up once and serves both as the field and as the click source for
    // onAcceptClick.
    view = c_2.b(source, R.id.acceptButton, "field 'acceptButton' and method 'onAcceptClick'");
    target.acceptButton = c_2.a(view, R.id.acceptButton, "field 'acceptButton'", TextView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View arg0) {
        target.onAcceptClick();
      }
    });
    // Cancel follows the same pattern, and its clicks go to onCancelClick.
    view = c_2.b(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = c_2.a(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View arg0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
