/*
 * Connects each of the sixteen annotated view fields of CreateBusAlertDialog to its view in the
 * inflated layout, and nulls them all on unbind. Each lookup throws if its id is absent or its
 * view is not of the expected widget class, and the message names the field. A layout that drops
 * or retypes a view therefore fails as soon as the binding is constructed, not on the view's first
 * use. Unbind can run only once, because it clears target first and a second call then throws.
 */
package com.cytavex.androidside.presentation.screen.journeylist.ralribex.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexImageButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class CreateBusAlertDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog from construction until unbind; a null value means the bindings were already
   * cleared.
   */
  public CreateBusAlertDialog target;

  /**
   * Runs after the layout is inflated, since source must already contain every bound view.
   */
  public CreateBusAlertDialog_ViewBinding(CreateBusAlertDialog target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message, to name the field whose
    // lookup failed.
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageView, "field 'closeImageView'", CytavexImageView.class);
    target.mailInputLayout = Utils.findRequiredViewAsType(source, R.id.dialog_mail_inputLayout, "field 'mailInputLayout'", CytavexInputLayout.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.dialog_phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
    // The lookups do not depend on one another, so their order does not matter, but the first
    // lookup that fails stops the rest.
    target.passengerTypeMinusImageButton = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_type_minus_imageButton, "field 'passengerTypeMinusImageButton'", CytavexImageButton.class);
    target.passengerCountTextView = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_type_count_textView, "field 'passengerCountTextView'", CytavexTextView.class);
    target.passengerTypePlusImageButton = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_type_plus_imageButton, "field 'passengerTypePlusImageButton'", CytavexImageButton.class);
    target.maleCheckBox = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_gender_male_checkBox, "field 'maleCheckBox'", CytavexCheckBox.class);
    target.femaleCheckBox = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_gender_female_checkBox, "field 'femaleCheckBox'", CytavexCheckBox.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_button, "field 'cancelButton'", CytavexButton.class);
    target.setAlarmButton = Utils.findRequiredViewAsType(source, R.id.dialog_set_alarm_button, "field 'setAlarmButton'", CytavexButton.class);
    target.dialogTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_title_textView, "field 'dialogTitleText'", CytavexTextView.class);
    target.dialogInfoText = Utils.findRequiredViewAsType(source, R.id.dialog_info_textView, "field 'dialogInfoText'", CytavexTextView.class);
    target.dialogPassengerCountTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_count_title_textView, "field 'dialogPassengerCountTitleText'", CytavexTextView.class);
    target.dialogGenderTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_gender_title_textView, "field 'dialogGenderTitleText'", CytavexTextView.class);
    target.genderMaleText = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_gender_male_textView, "field 'genderMaleText'", CytavexTextView.class);
    target.genderFemaleText = Utils.findRequiredViewAsType(source, R.id.dialog_passenger_gender_female_textView, "field 'genderFemaleText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local variable so that the field can be nulled before the views are cleared.
    CreateBusAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above sees null on any later call.
    this.target = null;

    // Nulling the fields drops the dialog's references to the views; any use of a bound field
    // after unbind then fails with a NullPointerException.
    target.closeImageView = null;
    target.mailInputLayout = null;
    target.phoneInputLayout = null;
    target.passengerTypeMinusImageButton = null;
    target.passengerCountTextView = null;
    target.passengerTypePlusImageButton = null;
    target.maleCheckBox = null;
    target.femaleCheckBox = null;
    target.cancelButton = null;
    target.setAlarmButton = null;
    target.dialogTitleText = null;
    target.dialogInfoText = null;
    target.dialogPassengerCountTitleText = null;
    target.dialogGenderTitleText = null;
    target.genderMaleText = null;
    target.genderFemaleText = null;
  }
}
