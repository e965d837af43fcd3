/*
 * Fills the FailureDialog's title and content fields from the inflated layout, and sends taps on
 * the apply button to the dialog's applyButton method, which closes it.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FailureDialog_ViewBinding implements Unbinder {
  public FailureDialog_ViewBinding(final FailureDialog target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'content'", TextView.class);
    View view;
    // The button is used only as a click target and is kept in no field, yet a missing id still
    // throws here when binding.
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'applyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.applyButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
