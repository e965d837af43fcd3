/*
 * Binds FlightCancelTicketSuccessDialog to its layout. The title, description and close button are
 * looked up by id and stored in the dialog, and the close button and the close image each get a
 * debounced listener that dismisses the dialog. unbind clears those fields and listeners, and
 * throws IllegalStateException when called a second time.
 */
package com.cytavex.androidside.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightCancelTicketSuccessDialog_ViewBinding implements Unbinder {
  public FlightCancelTicketSuccessDialog target;

  public View dialogCloseButtonView;
  public View closeImageButtonView;

  public FlightCancelTicketSuccessDialog_ViewBinding(final FlightCancelTicketSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the quoted field, so the layout must
    // contain all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_title_label, "field 'title'", CytavexTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.cancel_ticket_description_label, "field 'description'", CytavexTextView.class);
    // One lookup serves both the typed field and the listener. castView throws
    // IllegalStateException if the view is not a CytavexButton.
    view = Utils.findRequiredView(source, R.id.dialog_close_button, "field 'dialogCloseButton' and method 'onClickClose'");
    target.dialogCloseButton = Utils.castView(view, R.id.dialog_close_button, "field 'dialogCloseButton'", CytavexButton.class);
    dialogCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The close image exists only in this binding, kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.alert_dialog_close_imageView, "method 'onClickClose'");
    closeImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    FlightCancelTicketSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.dialogCloseButton = null;

    // Removing the listeners drops the anonymous objects that capture the dialog, so the views no
    // longer reference it.
    dialogCloseButtonView.setOnClickListener(null);
    dialogCloseButtonView = null;
    closeImageButtonView.setOnClickListener(null);
    closeImageButtonView = null;
  }
}
