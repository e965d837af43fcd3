/*
 * Binds a CancelTicketDialog to its layout with ButterKnife. Each view is looked up by id and must
 * exist, the typed ones are stored in the dialog's fields, and debounced click listeners are
 * attached. The live-support button first notifies the dialog's cancelListener and then dismisses.
 * The secondary, primary and close-image views only dismiss. unbind clears the dialog's fields and
 * detaches all four listeners, and a second unbind throws IllegalStateException.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CancelTicketDialog_ViewBinding implements Unbinder {
  public CancelTicketDialog target;

  public View liveButtonView;
  public View cancelButtonView;
  public View primaryButtonView;
  public View closeButtonView;

  public CancelTicketDialog_ViewBinding(final CancelTicketDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes these lookups throw IllegalStateException naming the quoted field, so a
    // layout mismatch fails at bind time.
    target.textView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'textView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_action_button, "field 'liveBtn' and method 'onClickPositive'");
    target.liveBtn = Utils.castView(view, R.id.alert_dialog_alert_action_button, "field 'liveBtn'", CytavexButton.class);
    liveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener is read at click time, so one assigned after binding is still used. A null
        // listener skips the callback.
        CancelTicketDialog.TicketCancelListener listener = target.cancelListener;
        if (listener != null) {
          listener.onTicketCancelled(null);
        }
        // dismiss runs after the callback, so the callback still sees the dialog on screen.
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_basic_secondary_button, "field 'cancelBtn' and method 'onClickNegative'");
    target.cancelBtn = Utils.castView(view, R.id.alert_dialog_alert_basic_secondary_button, "field 'cancelBtn'", CytavexButton.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_basic_primary_button, "field 'alertBasicPrimaryButton' and method 'onClickNegative'");
    target.alertBasicPrimaryButton = Utils.castView(view, R.id.alert_dialog_alert_basic_primary_button, "field 'alertBasicPrimaryButton'", CytavexButton.class);
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The close image has no field in the dialog. The view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.alert_dialog_close_imageView, "method 'onClickNegative'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    CancelTicketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeat call fail the check above.
    this.target = null;

    target.textView = null;
    target.liveBtn = null;
    target.cancelBtn = null;
    target.alertBasicPrimaryButton = null;

    // Detaching each listener stops the views from holding anonymous listeners that capture the
    // dialog.
    liveButtonView.setOnClickListener(null);
    liveButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
