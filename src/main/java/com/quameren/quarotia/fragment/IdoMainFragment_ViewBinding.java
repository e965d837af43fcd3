/*
 * Connects every @BindView field of IdoMainFragment to the view with the same id inside the layout
 * passed as source. ButterKnife.bind in the fragment finds this class by name and calls its
 * constructor.
 */
package com.quameren.quarotia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;

/**
 * All the work happens in the constructor; the class keeps no reference to the target or the
 * source.
 */
public class IdoMainFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup searches source by id. findRequiredView throws when the id is missing, and the
   * AsType variant also checks and casts the view to the given class, naming the quoted field in
   * its error message.
   */
  public IdoMainFragment_ViewBinding(IdoMainFragment target, View source) {
    target.passengerCountText = Utils.findRequiredViewAsType(source, R.id.passengerCountText, "field 'passengerCountText'", TextView.class);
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
    target.kalkisAdiButton = Utils.findRequiredView(source, R.id.kalkisAdiButton, "field 'kalkisAdiButton'");
    target.kalkisAdiText = Utils.findRequiredViewAsType(source, R.id.kalkisAdiText, "field 'kalkisAdiText'", TextView.class);
    target.kalkisAdiInfoText = Utils.findRequiredViewAsType(source, R.id.kalkisAdiInfoText, "field 'kalkisAdiInfoText'", TextView.class);
    target.varisAdiButton = Utils.findRequiredView(source, R.id.varisAdiButton, "field 'varisAdiButton'");
    target.varisAdiText = Utils.findRequiredViewAsType(source, R.id.varisAdiText, "field 'varisAdiText'", TextView.class);
    target.varisAdiInfoText = Utils.findRequiredViewAsType(source, R.id.varisAdiInfoText, "field 'varisAdiInfoText'", TextView.class);
    target.radioContainer = Utils.findRequiredView(source, R.id.radioContainer, "field 'radioContainer'");
    target.cancelToButton = Utils.findRequiredView(source, R.id.cancelToButton, "field 'cancelToButton'");
    target.biletaraButton = Utils.findRequiredView(source, R.id.biletaraButton, "field 'biletaraButton'");
    target.biletaraBtnContainer = Utils.findRequiredView(source, R.id.biletaraBtnContainer, "field 'biletaraBtnContainer'");
    target.changeButton = Utils.findRequiredView(source, R.id.changeButton, "field 'changeButton'");
    target.changeImage = Utils.findRequiredViewAsType(source, R.id.changeImage, "field 'changeImage'", ImageView.class);
  }

  /**
   * Nothing is released here, so the fragment's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
