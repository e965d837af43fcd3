/*
 * Connects a TicketChangeDialog to its inflated layout with ButterKnife. The constructor looks up
 * each required view by id, stores the typed ones in the dialog's fields and attaches debounced
 * click listeners; unbind reverses all of it. All four clickable views (live-support, secondary,
 * primary and the close image) do nothing but dismiss the dialog. The binding keeps its own
 * reference to each clicked view so unbind can detach its listener, including the close image,
 * which has no dialog field.
 */
package com.cytavex.androidside.presentation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class TicketChangeDialog_ViewBinding implements Unbinder {
  public TicketChangeDialog target;

  public View liveButtonView;
  public View cancelButtonView;
  public View primaryButtonView;
  public View closeButtonView;

  public TicketChangeDialog_ViewBinding(final TicketChangeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw IllegalStateException naming the quoted field when
    // the id is missing from the layout. A layout change therefore fails here, not later as a null
    // field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.alert_dialog_alert_message_textView, "field 'textView'", CytavexTextView.class);
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_action_button, "field 'liveBtn' and method 'onClickPositive'");
    target.liveBtn = Utils.castView(view, R.id.alert_dialog_alert_action_button, "field 'liveBtn'", CytavexButton.class);
    liveButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.alert_dialog_alert_basic_primary_button, "field 'basicPrimaryButton' and method 'onClickNegative'");
    target.basicPrimaryButton = Utils.castView(view, R.id.alert_dialog_alert_basic_primary_button, "field 'basicPrimaryButton'", CytavexButton.class);
    primaryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The close image is looked up only for its click listener; the view is kept in
    // closeButtonView so unbind can clear it.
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
    TicketChangeDialog target = this.target;
    // target is nulled right after this check, so a second unbind always fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.liveBtn = null;
    target.cancelBtn = null;
    target.basicPrimaryButton = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the dialog.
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
