/*
 * Fills each view field that FlightFilterDialog uses: the firm list, the two firm buttons, the
 * three flight-type and two sort radio buttons, and the apply button. It sets no click listeners,
 * because the dialog attaches its own right after binding and handles them in its onClick. A
 * missing or wrongly typed view throws with the field named.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import butterknife.internal.Utils;

public class FlightFilterDialog_ViewBinding implements Unbinder {
  public FlightFilterDialog_ViewBinding(FlightFilterDialog target, View source) {
    target.flightFirmList = Utils.findRequiredViewAsType(source, R.id.flightFirmList, "field 'flightFirmList'", RecyclerView.class);
    // The buttons are bound as plain View, so any clickable view type in the layout fits.
    target.firmaHepsiButton = Utils.findRequiredView(source, R.id.firmaHepsiButton, "field 'firmaHepsiButton'");
    target.firmaHicbiriButton = Utils.findRequiredView(source, R.id.firmaHicbiriButton, "field 'firmaHicbiriButton'");
    target.ucusHepsi = Utils.findRequiredViewAsType(source, R.id.ucusHepsi, "field 'ucusHepsi'", RadioButton.class);
    target.ucusDirekt = Utils.findRequiredViewAsType(source, R.id.ucusDirekt, "field 'ucusDirekt'", RadioButton.class);
    target.ucusAktarma = Utils.findRequiredViewAsType(source, R.id.ucusAktarma, "field 'ucusAktarma'", RadioButton.class);
    target.siralamaSaat = Utils.findRequiredViewAsType(source, R.id.siralamaSaat, "field 'siralamaSaat'", RadioButton.class);
    target.siralamaFiyat = Utils.findRequiredViewAsType(source, R.id.siralamaFiyat, "field 'siralamaFiyat'", RadioButton.class);
    target.applyButton = Utils.findRequiredView(source, R.id.applyButton, "field 'applyButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
