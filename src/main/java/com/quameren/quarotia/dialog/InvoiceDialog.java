/*
 * Collects firm invoice details in four text fields, optionally prefilled, and hands the trimmed
 * values to a listener once they pass the checks. Accepting requires every field to be non-blank
 * and the tax number to pass isTaxNoValid; a failed check shows a warning message and keeps the
 * dialog open. Cancelling notifies the listener and closes the dialog.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import quarotia.com.shared.model.FirmInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.common.widget.message.MessageDialogs;
import com.quameren.quarotia.R;

public class InvoiceDialog extends Dialog {

  public Context context;

  @BindView(R.id.firmName)
  public EditText firmName;

  @BindView(R.id.taxNo)
  public EditText taxNo;

  @BindView(R.id.taxOffice)
  public EditText taxOffice;

  @BindView(R.id.address)
  public EditText address;

  public InvoiceListener listener;

  public InvoiceDialog(Context context, FirmInfo firmInfo) {
    super(context);
    this.context = context;

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setContentView(R.layout.dialog_invoice);
    ButterKnife.bind(this);
    // Touching outside does not close the dialog; the back key keeps the default behavior.
    setCanceledOnTouchOutside(false);

    if (firmInfo != null) {
      firmName.setText(firmInfo.getFirmName());
      address.setText(firmInfo.getFirmAddress());
      taxNo.setText(firmInfo.getTaxNo());
      taxOffice.setText(firmInfo.getTaxCenter());
    }
  }

  public InvoiceDialog setListener(InvoiceListener listener) {
    this.listener = listener;
    return this;
  }

  // Tax number must be 10 or 11 digits
  public final boolean isTaxNoValid() {
    // Surrounding spaces are ignored. For example, "1234567890" passes, while "123456789" or
    // "12345-67890" fails.
    String text = taxNo.getText().toString().trim();
    // The empty check is needed because isDigitsOnly returns true for an empty string.
    return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text) && (text.length() >= 10 && text.length() <= 11);
  }

  @OnClick
  public void onAccept() {
    // The blank check runs first, so a blank tax number gets the empty-field message rather than
    // the format message.
    if (TextUtils.isEmpty(firmName.getText().toString().trim())
        || TextUtils.isEmpty(taxNo.getText().toString().trim())
        || TextUtils.isEmpty(taxOffice.getText().toString().trim())
        || TextUtils.isEmpty(address.getText().toString().trim())) {
      MessageDialogs.getInstance().showMessage(context, context.getString(R.string.plane_passenger_fatura_error_empty), R.drawable.warning_icon);
      return;
    } else if (!isTaxNoValid()) {
      MessageDialogs.getInstance()
          .showMessage(context, context.getString(R.string.plane_passenger_fatura_vergi_no_validation),
              R.drawable.warning_icon);
      return;
    }

    if (listener != null) {
      // Values are trimmed again here, and the tax office text is passed as the taxCenter
      // argument.
      listener.onInvoiceAccepted(firmName.getText().toString().trim(), taxNo.getText().toString().trim(),
          taxOffice.getText().toString().trim(), address.getText().toString().trim());
    }
    dismiss();
  }

  @OnClick
  public void onCancel() {
    if (listener != null) {
      listener.onInvoiceCancelled();
    }
    dismiss();
  }

  public interface InvoiceListener {
    void onInvoiceAccepted(String firmName, String taxNo, String taxCenter, String address);

    void onInvoiceCancelled();
  }
}
