/*
 * Binds the views of PlaneMainFragment's layout to the fragment's fields by resource id, one
 * assignment per view, each checked and cast to the type its field declares.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

public class PlaneMainFragment_ViewBinding implements Unbinder {
  /**
   * Runs all lookups when it is constructed. A missing id throws an error naming the field,
   * leaving the earlier fields bound and the later ones unset.
   */
  public PlaneMainFragment_ViewBinding(PlaneMainFragment target, View source) {
    // Text views are cast to TextView; the two trip-type choices, gidisDonusRadio and tekYonRadio,
    // are cast to RadioButton.
    target.passengerCountText = Utils.findRequiredViewAsType(source, R.id.passengerCountText, "field 'passengerCountText'", TextView.class);
    // fromDateButton, toDateButton and the other button-like ids are bound as plain View, so their
    // layout type can be anything.
    target.fromDateButton = Utils.findRequiredView(source, R.id.fromDateButton, "field 'fromDateButton'");
    target.fromDayOfMonthText = Utils.findRequiredViewAsType(source, R.id.fromDayOfMonthText, "field 'fromDayOfMonthText'", TextView.class);
    target.fromDateText = Utils.findRequiredViewAsType(source, R.id.fromDateText, "field 'fromDateText'", TextView.class);
    target.fromDayText = Utils.findRequiredViewAsType(source, R.id.fromDayText, "field 'fromDayText'", TextView.class);
    target.toDateButton = Utils.findRequiredView(source, R.id.toDateButton, "field 'toDateButton'");
    target.toDayOfMonthText = Utils.findRequiredViewAsType(source, R.id.toDayOfMonthText, "field 'toDayOfMonthText'", TextView.class);
    target.toDateText = Utils.findRequiredViewAsType(source, R.id.toDateText, "field 'toDateText'", TextView.class);
    target.toDayText = Utils.findRequiredViewAsType(source, R.id.toDayText, "field 'toDayText'", TextView.class);
    target.gidisDonusText = Utils.findRequiredViewAsType(source, R.id.gidisDonusText, "field 'gidisDonusText'", TextView.class);
    target.gidisDonusRadio = Utils.findRequiredViewAsType(source, R.id.gidisDonusRadio, "field 'gidisDonusRadio'", RadioButton.class);
    target.tekYonRadio = Utils.findRequiredViewAsType(source, R.id.tekYonRadio, "field 'tekYonRadio'", RadioButton.class);
    // kalkisAdiText and varisAdiText are cast to LinearLayout, so the layout must use a
    // LinearLayout for those two ids despite the Text suffix.
    target.kalkisAdiText = Utils.findRequiredViewAsType(source, R.id.kalkisAdiText, "field 'kalkisAdiText'", LinearLayout.class);
    target.kalkisSehirText = Utils.findRequiredViewAsType(source, R.id.kalkisSehirText, "field 'kalkisSehirText'", TextView.class);
    target.kalkisKodText = Utils.findRequiredViewAsType(source, R.id.kalkisKodText, "field 'kalkisKodText'", TextView.class);
    target.varisAdiText = Utils.findRequiredViewAsType(source, R.id.varisAdiText, "field 'varisAdiText'", LinearLayout.class);
    target.varisSehirText = Utils.findRequiredViewAsType(source, R.id.varisSehirText, "field 'varisSehirText'", TextView.class);
    target.varisKodText = Utils.findRequiredViewAsType(source, R.id.varisKodText, "field 'varisKodText'", TextView.class);
    // radioContainer, cancelToButton, biletaraButton, biletaraBtnContainer, customSpinnerButton
    // and changeButton are all bound as plain View.
    target.radioContainer = Utils.findRequiredView(source, R.id.radioContainer, "field 'radioContainer'");
    target.cancelToButton = Utils.findRequiredView(source, R.id.cancelToButton, "field 'cancelToButton'");
    target.biletaraButton = Utils.findRequiredView(source, R.id.biletaraButton, "field 'biletaraButton'");
    target.biletaraBtnContainer = Utils.findRequiredView(source, R.id.biletaraBtnContainer, "field 'biletaraBtnContainer'");
    target.customSpinnerText = Utils.findRequiredViewAsType(source, R.id.customSpinnerText, "field 'customSpinnerText'", TextView.class);
    target.customSpinnerButton = Utils.findRequiredView(source, R.id.customSpinnerButton, "field 'customSpinnerButton'");
    target.changeButton = Utils.findRequiredView(source, R.id.changeButton, "field 'changeButton'");
    // changeImage is the only view here cast to ImageView.
    target.changeImage = Utils.findRequiredViewAsType(source, R.id.changeImage, "field 'changeImage'", ImageView.class);
  }

  public void unbind() {
  }
}
