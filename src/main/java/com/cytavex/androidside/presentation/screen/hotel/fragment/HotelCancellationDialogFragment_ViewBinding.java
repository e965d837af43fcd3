/*
 * Binds the cancellation dialog's three text views and its done button into the fragment, and
 * wires two click targets, the done button and a separate close button. Both dismiss the fragment
 * through debounced listeners. The done button is looked up once and reused both for the field and
 * for its click handler. unbind clears the fields and detaches both listeners.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class HotelCancellationDialogFragment_ViewBinding implements Unbinder {
  public HotelCancellationDialogFragment target;

  /**
   * Holds the done button so unbind can remove its listener.
   */
  public View view7f0a02bd;

  /**
   * Holds the close button, which has no field, so unbind can remove its listener.
   */
  public View view7f0a01db;

  public HotelCancellationDialogFragment_ViewBinding(final HotelCancellationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.subContentText = Utils.findRequiredViewAsType(source, R.id.subcontent_cancellation_dialog, "field 'subContentText'", CytavexTextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_cancellation_dialog, "field 'contentText'", CytavexTextView.class);
    target.titleCancellationDialog = Utils.findRequiredViewAsType(source, R.id.title_cancellation_dialog, "field 'titleCancellationDialog'", CytavexTextView.class);
    // One lookup serves both the field and its click handler. castView throws if the view is not
    // an CytavexButton.
    view = Utils.findRequiredView(source, R.id.done_button_cancellation_dialog, "field 'doneButtonCancellationDialog' and method 'doneButton'");
    target.doneButtonCancellationDialog = Utils.castView(view, R.id.done_button_cancellation_dialog, "field 'doneButtonCancellationDialog'", CytavexButton.class);
    view7f0a02bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    // The close button is bound only for its click; a layout without this ID fails here even
    // though no field refers to it.
    view = Utils.findRequiredView(source, R.id.close_button_cancellation_dialog, "method 'doneButton'");
    view7f0a01db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    HotelCancellationDialogFragment target = this.target;
    // A second unbind throws instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subContentText = null;
    target.contentText = null;
    target.titleCancellationDialog = null;
    target.doneButtonCancellationDialog = null;

    // Detaching both listeners stops a late tap from dismissing a fragment whose bindings are
    // gone.
    view7f0a02bd.setOnClickListener(null);
    view7f0a02bd = null;
    view7f0a01db.setOnClickListener(null);
    view7f0a01db = null;
  }
}
