/*
 * Wires the passenger-count dialog's views into fields of its target. Seven Spinners, one
 * container view and two RadioButtons are looked up by id under source and assigned directly, so
 * the target's fields must not be private. Each lookup throws if its id is missing from the
 * inflated layout. The typed lookups also throw if the view is of another class, so the layout and
 * the fields must be changed together.
 */
package com.quameren.quarotia.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class PlanePassengersDialog_ViewBinding implements Unbinder {
  public PlanePassengersDialog_ViewBinding(PlanePassengersDialog target, View source) {
    target.yetiskinSpinner = Utils.findRequiredViewAsType(source, R.id.yetiskinSpinner, "field 'yetiskinSpinner'", Spinner.class);
    target.cocukSpinner = Utils.findRequiredViewAsType(source, R.id.cocukSpinner, "field 'cocukSpinner'", Spinner.class);
    target.bebekSpinner = Utils.findRequiredViewAsType(source, R.id.bebekSpinner, "field 'bebekSpinner'", Spinner.class);
    target.yasliSpinner = Utils.findRequiredViewAsType(source, R.id.yasliSpinner, "field 'yasliSpinner'", Spinner.class);
    target.ogrenciSpinner = Utils.findRequiredViewAsType(source, R.id.ogrenciSpinner, "field 'ogrenciSpinner'", Spinner.class);
    target.gencSpinner = Utils.findRequiredViewAsType(source, R.id.gencSpinner, "field 'gencSpinner'", Spinner.class);
    target.askerSpinner = Utils.findRequiredViewAsType(source, R.id.askerSpinner, "field 'askerSpinner'", Spinner.class);
    // This lookup is untyped, so the container is kept as a plain View and any view class in the
    // layout satisfies it.
    target.domesticContainer = Utils.findRequiredView(source, R.id.domesticContainer, "field 'domesticContainer'");
    target.sinifEkonomi = Utils.findRequiredViewAsType(source, R.id.sinifEkonomi, "field 'sinifEkonomi'", RadioButton.class);
    target.sinifBusiness = Utils.findRequiredViewAsType(source, R.id.sinifBusiness, "field 'sinifBusiness'", RadioButton.class);
  }

  /**
   * Nothing is cleared here, so the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
