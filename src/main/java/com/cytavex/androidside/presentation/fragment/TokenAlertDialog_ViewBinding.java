/*
 * Binds the title, message and button fields of TokenAlertDialog and gives both the button and a
 * close image a debounced listener that dismisses the dialog. unbind clears the fields and the
 * listeners and can run only once.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class TokenAlertDialog_ViewBinding implements Unbinder {

  public TokenAlertDialog target;

  /**
   * Kept so unbind can remove the button's listener.
   */
  public View view7f0a0078;

  /**
   * Kept so unbind can remove the close image's listener.
   */
  public View view7f0a0082;

  public TokenAlertDialog_ViewBinding(final TokenAlertDialog target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_title_textView, "field 'titleTextView'", CytavexTextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'messageTextView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_basic_primary_button, "field 'basicPrimaryButton' and method 'onClickPositive'");
    // Found once as a plain view for the listener, then cast for the field. castView throws if the
    // view is not an CytavexButton.
    target.basicPrimaryButton = Utils.castView(view, R.id.alert_dialog_alert_basic_primary_button, "field 'basicPrimaryButton'", CytavexButton.class);
    view7f0a0078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The close image has no field, only a listener, and it dismisses the dialog just as the
    // button does.
    view = Utils.findRequiredView(source, R.id.alert_dialog_close_imageView, "method 'onClickPositive'");
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    TokenAlertDialog target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.basicPrimaryButton = null;

    // Clearing the listeners releases their captured reference to the dialog.
    view7f0a0078.setOnClickListener(null);
    view7f0a0078 = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
  }
}
