package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.b;
import f.b.c_2;

public class InvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Wires the accept and cancel buttons to onAccept and onCancel. Both ids must exist in the
   * layout, because a listener is set on each lookup's result.
   */
  public InvoiceDialog_ViewBinding(final InvoiceDialog dialog, View source) {
    dialog.firmName = c_2.c(source, R.id.firmName, "field 'firmName'", EditText.class);
    dialog.taxNo = c_2.c(source, R.id.taxNo, "field 'taxNo'", EditText.class);
    dialog.taxOffice = c_2.c(source, R.id.taxOffice, "field 'taxOffice'", EditText.class);
    dialog.address = c_2.c(source, R.id.address, "field 'address'", EditText.class);
    View view;
    view = c_2.b(source, R.id.acceptButton, "method 'onAccept'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        dialog.onAccept();
      }
    });
    view = c_2.b(source, R.id.cancelButton, "method 'onCancel'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        dialog.onCancel();
      }
    });
  }

  @Override
  public void unbind() {}
}
