/*
 * Binds the dialog's title view and button into NotLoginDialogFragment and wires the button so a
 * click dismisses the dialog. Unbind clears both fields and detaches the click listener.
 */
package com.cytavex.androidside.presentation.screen.home.account.campaign.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class NotLoginDialogFragment_ViewBinding implements Unbinder {
  public NotLoginDialogFragment target;

  /**
   * Holds the button view so that unbind can still remove its listener after the target's field
   * has been nulled.
   */
  public View view7f0a016b;

  public NotLoginDialogFragment_ViewBinding(final NotLoginDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleNotLoginDiaog = Utils.findRequiredViewAsType(source, R.id.title_not_login_dialog, "field 'titleNotLoginDiaog'", CytavexTextView.class);
    // Fetched as a plain View first so that one reference is cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.button_not_login_dialog, "field 'buttonNotLoginDialog' and method 'dismisWork'");
    target.buttonNotLoginDialog = Utils.castView(view, R.id.button_not_login_dialog, "field 'buttonNotLoginDialog'", CytavexButton.class);
    view7f0a016b = view;
    // Butterknife's debouncing listener ignores a repeated click that arrives before the previous
    // one has been handled, so rapid taps call dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    NotLoginDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleNotLoginDiaog = null;
    target.buttonNotLoginDialog = null;

    // Removing the listener drops the anonymous class's captured reference to the dialog fragment.
    view7f0a016b.setOnClickListener(null);
    view7f0a016b = null;
  }
}
