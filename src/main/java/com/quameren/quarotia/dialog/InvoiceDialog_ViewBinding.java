/*
 * Binds the invoice dialog's four text fields and connects its accept and cancel buttons to
 * onAccept and onCancel. Each lookup is required, so a missing ID makes the library throw with the
 * field or method named.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceDialog_ViewBinding implements Unbinder {
  public InvoiceDialog_ViewBinding(final InvoiceDialog dialog, View source) {
    dialog.firmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'firmName'", EditText.class);
    dialog.taxNo = Utils.findRequiredViewAsType(source, R.id.taxNo, "field 'taxNo'", EditText.class);
    dialog.taxOffice = Utils.findRequiredViewAsType(source, R.id.taxOffice, "field 'taxOffice'", EditText.class);
    dialog.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.acceptButton, "method 'onAccept'");
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a double tap does not run onAccept twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onCancel();
      }
    });
  }

  @Override
  public void unbind() {}
}
