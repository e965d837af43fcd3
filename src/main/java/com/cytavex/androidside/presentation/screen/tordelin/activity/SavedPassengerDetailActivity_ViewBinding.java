/*
 * Connects SavedPassengerDetailActivity's view fields to the views of its layout, wires a
 * debounced click on the HES description container, and undoes all of it in unbind. The
 * constructor lets the parent binding run first, then looks up each required view by id. Each
 * lookup throws if the id is missing or the view has another type, so a layout mismatch fails at
 * bind time rather than on first use. The container view is also kept in view7f0a0465 so that
 * unbind can detach its listener. unbind can run only once, because the second call finds target
 * already null and throws.
 */
package com.cytavex.androidside.presentation.screen.tordelin.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;

/**
 * Extends the shared activity binding, so the views bound by the parent class are set up before
 * this class binds its own.
 */
public class SavedPassengerDetailActivity_ViewBinding extends CytavexActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, and unbind uses it as a flag that bindings are still
   * live.
   */
  public SavedPassengerDetailActivity target;

  /**
   * Holds the clickable container only so unbind can remove its listener after the activity's
   * field has been set to null.
   */
  public View view7f0a0465;

  public SavedPassengerDetailActivity_ViewBinding(final SavedPassengerDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_name_inputLayout, "field 'nameInputLayout'", CytavexInputLayout.class);
    target.surnameInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_surname_inputLayout, "field 'surnameInputLayout'", CytavexInputLayout.class);
    target.tcInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_tc_inputLayout, "field 'tcInputLayout'", CytavexInputLayout.class);
    target.notTcCheckBox = Utils.findRequiredViewAsType(source, R.id.not_tc_checkBox, "field 'notTcCheckBox'", CytavexCheckBox.class);
    target.foreignLayout = Utils.findRequiredViewAsType(source, R.id.passenger_foreign_layout, "field 'foreignLayout'", LinearLayout.class);
    target.nationalityPickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_nationality_pickerLayout, "field 'nationalityPickerLayout'", CytavexPickerLayout.class);
    target.passportNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_passport_number_inputLayout, "field 'passportNumberInputLayout'", CytavexInputLayout.class);
    target.hesSavedPassengerInputLayout = Utils.findRequiredViewAsType(source, R.id.hes_saved_passenger_inputLayout, "field 'hesSavedPassengerInputLayout'", CytavexInputLayout.class);
    target.birthDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_birth_date_pickerLayout, "field 'birthDatePickerLayout'", CytavexPickerLayout.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_male_radioButton, "field 'maleRadioButton'", MaterialRadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_female_radioButton, "field 'femaleRadioButton'", MaterialRadioButton.class);
    target.savedPassengerClarificationCheckBox = Utils.findRequiredViewAsType(source, R.id.saved_passenger_clarification_checkBox, "field 'savedPassengerClarificationCheckBox'", CytavexCheckBox.class);
    target.savedPassengerClarificationTextView = Utils.findRequiredViewAsType(source, R.id.saved_passenger_clarification_textView, "field 'savedPassengerClarificationTextView'", CytavexTextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_passenger_button, "field 'saveButton'", CytavexButton.class);
    target.milesAndSmilesInputLayout = Utils.findRequiredViewAsType(source, R.id.miles_and_smiles_inputLayout, "field 'milesAndSmilesInputLayout'", CytavexInputLayout.class);
    // Looks up the view and casts it in two separate steps because the same view feeds both a
    // field and a click handler. The description string names both, so a missing view reports both
    // uses.
    View view = Utils.findRequiredView(source, R.id.hes_saved_person_description_container, "field 'hesContainer' and method 'onClickHesDescriptionView'");
    target.hesContainer = Utils.castView(view, R.id.hes_saved_person_description_container, "field 'hesContainer'", LinearLayout.class);
    view7f0a0465 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so rapid taps open one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reads the URL stored under GOVERMENT_HES_CODE_BUS_URL in the session's GOVERNMENT_POLICY
        // parameters when the click happens, not at bind time. It then opens that URL in the
        // activity's web view dialog with the flag true.
        target.showWebViewDialog(target.session.getParameters(AppConstants.GOVERNMENT_POLICY).parameters.get(AppConstants.GOVERMENT_HES_CODE_BUS_URL),true);
      }
    });

    target.notTcTextView = Utils.findRequiredViewAsType(source, R.id.not_tc_textview, "field 'notTcTextView'", CytavexTextView.class);
    target.hesCodeLabelTextView = Utils.findRequiredViewAsType(source, R.id.hes_code_label_textview, "field 'hesCodeLabelTextView'", CytavexTextView.class);
    target.hesSavedPersonDescriptionText = Utils.findRequiredViewAsType(source, R.id.hes_saved_person_description_textview, "field 'hesSavedPersonDescriptionText'", CytavexTextView.class);
    target.savedPassengerHesCodeInformationText = Utils.findRequiredViewAsType(source, R.id.saved_passenger_hes_code_information_textview, "field 'savedPassengerHesCodeInformationText'", CytavexTextView.class);
    target.passengerGenderLabelText = Utils.findRequiredViewAsType(source, R.id.passenger_gender_label_textView, "field 'passengerGenderLabelText'", CytavexTextView.class);
    target.maleLabelText = Utils.findRequiredViewAsType(source, R.id.passenger_male_label_textView, "field 'maleLabelText'", CytavexTextView.class);
    target.femaleLabelText = Utils.findRequiredViewAsType(source, R.id.passenger_female_label_textView, "field 'femaleLabelText'", CytavexTextView.class);
    target.savedPassengerInfoText = Utils.findRequiredViewAsType(source, R.id.saved_passenger_info_textView, "field 'savedPassengerInfoText'", CytavexTextView.class);
  }

  @Override
  public void unbind() {
    SavedPassengerDetailActivity target = this.target;
    // A second unbind fails here with an IllegalStateException and does not null fields on an
    // activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so any call after this one hits the guard above even if a later
    // step throws.
    this.target = null;

    target.nameInputLayout = null;
    target.surnameInputLayout = null;
    target.tcInputLayout = null;
    target.notTcCheckBox = null;
    target.foreignLayout = null;
    target.nationalityPickerLayout = null;
    target.passportNumberInputLayout = null;
    target.hesSavedPassengerInputLayout = null;
    target.birthDatePickerLayout = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.savedPassengerClarificationCheckBox = null;
    target.savedPassengerClarificationTextView = null;
    target.saveButton = null;
    target.milesAndSmilesInputLayout = null;
    target.hesContainer = null;
    target.notTcTextView = null;
    target.hesCodeLabelTextView = null;
    target.hesSavedPersonDescriptionText = null;
    target.savedPassengerHesCodeInformationText = null;
    target.passengerGenderLabelText = null;
    target.maleLabelText = null;
    target.femaleLabelText = null;
    target.savedPassengerInfoText = null;

    // Detaching the listener matters because the anonymous listener captures target, and without
    // this step the view would keep the activity reachable.
    view7f0a0465.setOnClickListener(null);
    view7f0a0465 = null;

    // Calls the parent last, so the parent clears its own bindings only after this class has
    // released its fields.
    super.unbind();
  }
}
