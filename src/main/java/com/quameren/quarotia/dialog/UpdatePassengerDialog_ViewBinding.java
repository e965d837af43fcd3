/*
 * Attaches UpdatePassengerDialog's views under the given root by resource id and wires its two
 * buttons, cancel to onCancel and accept to onApply. Each lookup throws if the id is missing, and
 * each typed lookup also throws if the view is not of the expected class. Both buttons use
 * ButterKnife's debouncing listener, which ignores a click that arrives before the previous one
 * has been handled, so a double tap on accept does not notify the listener twice.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.edittext.MaskedEditText;

public class UpdatePassengerDialog_ViewBinding implements Unbinder {
  public UpdatePassengerDialog_ViewBinding(UpdatePassengerDialog target, View source) {
    target.isim = Utils.findRequiredViewAsType(source, R.id.isim, "field 'isim'", EditText.class);
    target.soyisim = Utils.findRequiredViewAsType(source, R.id.soyisim, "field 'soyisim'", EditText.class);
    target.cinsiyet = Utils.findRequiredViewAsType(source, R.id.cinsiyet, "field 'cinsiyet'", TextView.class);
    target.dogumTarih = Utils.findRequiredViewAsType(source, R.id.dogumTarih, "field 'dogumTarih'", MaskedEditText.class);
    target.tcno = Utils.findRequiredViewAsType(source, R.id.tcno, "field 'tcno'", TextView.class);
    target.tcnoInfoContainer = Utils.findRequiredView(source, R.id.tcnoInfoContainer, "field 'tcnoInfoContainer'");
    target.tcnoEdit = Utils.findRequiredViewAsType(source, R.id.tcnoEdit, "field 'tcnoEdit'", EditText.class);
    target.tcnoEditContainer = Utils.findRequiredView(source, R.id.tcnoEditContainer, "field 'tcnoEditContainer'");
    Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancel'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    Utils.findRequiredView(source, R.id.acceptButton, "method 'onApply'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  /**
   * Leaves the dialog's fields and click listeners in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }

}
