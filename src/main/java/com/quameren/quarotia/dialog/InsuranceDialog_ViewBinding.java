/*
 * Fills an insurance dialog's text and button fields from views under the given root, with one
 * required lookup per layout ID. A missing view, or a text field whose view is not a TextView,
 * makes the library throw with the field named in its message.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class InsuranceDialog_ViewBinding implements Unbinder {
  public InsuranceDialog_ViewBinding(InsuranceDialog target, View source) {
    target.insuranceText = Utils.findRequiredViewAsType(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
    target.acceptButton = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton'");
    target.declineButton = Utils.findRequiredView(source, R.id.declineButton, "field 'declineButton'");
    target.detailButton = Utils.findRequiredView(source, R.id.detailButton, "field 'detailButton'");
    target.acceptConditionsText = Utils.findRequiredViewAsType(source, R.id.acceptConditionsText, "field 'acceptConditionsText'", TextView.class);
  }

  @Override
  public void unbind() {}
}
