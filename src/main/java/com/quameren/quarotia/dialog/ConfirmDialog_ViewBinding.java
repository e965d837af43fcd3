/*
 * Connects a ConfirmDialog to its inflated layout. It fills the title, content and both button
 * fields, and sends taps on each button to the dialog's accept or cancel handler. A missing or
 * wrongly typed view throws an exception that names the field.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'content'", TextView.class);
    View view;
    // Each button view is fetched once and used both for the typed field and as the click target,
    // so the field and the handler always refer to the same view.
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'onAcceptClick'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", TextView.class);
    // The debouncing listener ignores further taps until the main thread has run its next pass, so
    // a quick double tap does not call onAcceptClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
