package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

/**
 * Fills InsuranceDialog's view fields. The three buttons are declared as plain View there, so any
 * view type may carry those ids in the layout.
 */
public class InsuranceDialog_ViewBinding implements Unbinder {
  public InsuranceDialog_ViewBinding(InsuranceDialog target, View source) {
    target.insuranceText = c_2.c(source, R.id.insuranceText, "field 'insuranceText'", TextView.class);
    target.acceptButton = c_2.b(source, R.id.acceptButton, "field 'acceptButton'");
    target.declineButton = c_2.b(source, R.id.declineButton, "field 'declineButton'");
    target.detailButton = c_2.b(source, R.id.detailButton, "field 'detailButton'");
    target.acceptConditionsText = c_2.c(source, R.id.acceptConditionsText, "field 'acceptConditionsText'", TextView.class);
  }

  @Override
  public void unbind() {}
}
