package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quameren.quarotia.R;

import f.b.c_2;

/**
 * Fills the FlightFilterDialog view fields from source by id. Click listeners are not attached
 * here; the dialog's constructor sets them.
 */
public class FlightFilterDialog_ViewBinding implements Unbinder {
  public FlightFilterDialog_ViewBinding(FlightFilterDialog target, View source) {
    // The list must be a RecyclerView and the five options RadioButtons, since the constructor
    // calls methods on them right after binding.
    target.flightFirmList = c_2.c(source, R.id.flightFirmList, "field 'flightFirmList'", RecyclerView.class);
    target.firmaHepsiButton = c_2.b(source, R.id.firmaHepsiButton, "field 'firmaHepsiButton'");
    target.firmaHicbiriButton = c_2.b(source, R.id.firmaHicbiriButton, "field 'firmaHicbiriButton'");
    target.ucusHepsi = c_2.c(source, R.id.ucusHepsi, "field 'ucusHepsi'", RadioButton.class);
    target.ucusDirekt = c_2.c(source, R.id.ucusDirekt, "field 'ucusDirekt'", RadioButton.class);
    target.ucusAktarma = c_2.c(source, R.id.ucusAktarma, "field 'ucusAktarma'", RadioButton.class);
    target.siralamaSaat = c_2.c(source, R.id.siralamaSaat, "field 'siralamaSaat'", RadioButton.class);
    target.siralamaFiyat = c_2.c(source, R.id.siralamaFiyat, "field 'siralamaFiyat'", RadioButton.class);
    target.applyButton = c_2.b(source, R.id.applyButton, "field 'applyButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
