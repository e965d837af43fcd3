/*
 * Wires the personal info screen's form into the fragment. 27 views are looked up by id in the
 * inflated view and stored in the fragment's fields: the full name, mail, phone, tc, passport,
 * nationality, miles and smiles and hes inputs, the gender radio buttons, the phone code spinner,
 * the update button and their labels. unbind sets the same 27 fields back to null. The constructor
 * needs a view that contains every id. unbind may be called once, after which those fields stay
 * null until a new binding is made.
 */
package com.cytavex.androidside.presentation.screen.userinfo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quameren.quarotia.R;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binds the @BindView fields of PersonalInfoFragment (ButterKnife finds this class by name in bind()).
 */
public class PersonalInfoFragment_ViewBinding implements Unbinder {
  public PersonalInfoFragment target;

  /**
   * Lookups run in the order written, and each throws on a missing id or a wrong type. A failure
   * therefore leaves the fields above it assigned and the rest untouched.
   */
  public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
    this.target = target;

    target.fullNameInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_full_name_inputLayout, "field 'fullNameInputLayout'", CytavexInputLayout.class);
    // The two gender buttons are looked up separately as Material radio buttons; nothing here
    // links them into one group.
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_male_radioButton, "field 'maleRadioButton'", MaterialRadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_female_radioButton, "field 'femaleRadioButton'", MaterialRadioButton.class);
    target.birthDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.personal_birth_date_pickerLayout, "field 'birthDatePickerLayout'", CytavexPickerLayout.class);
    // The phone code picker is a plain platform Spinner, unlike the custom input and picker
    // layouts around it.
    target.spinnerPhoneCode = Utils.findRequiredViewAsType(source, R.id.personal_phone_code_spinner, "field 'spinnerPhoneCode'", Spinner.class);
    target.mailInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_mail_inputLayout, "field 'mailInputLayout'", CytavexInputLayout.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_phone_inputLayout, "field 'phoneInputLayout'", CytavexInputLayout.class);
    target.tcInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_tc_inputLayout, "field 'tcInputLayout'", CytavexInputLayout.class);
    // The not-tc check box, personalForeignLayout and sixthDivider are separate views; this
    // binding only hands each of them to the fragment.
    target.notTcCheckbox = Utils.findRequiredViewAsType(source, R.id.not_tc_checkBox, "field 'notTcCheckbox'", CytavexCheckBox.class);
    target.personalForeignLayout = Utils.findRequiredViewAsType(source, R.id.personal_foreign_layout, "field 'personalForeignLayout'", LinearLayout.class);
    // sixthDivider is bound as a plain View, so only its id is checked, not its type.
    target.sixthDivider = Utils.findRequiredView(source, R.id.sixth_divider_view, "field 'sixthDivider'");
    target.passportNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_passport_number_inputLayout, "field 'passportNumberInputLayout'", CytavexInputLayout.class);
    // The nationality picker and the not-tc label use ids named for a passenger layout; the lookup
    // only needs them to exist in this screen's view.
    target.nationalityPickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_nationality_pickerLayout, "field 'nationalityPickerLayout'", CytavexPickerLayout.class);
    target.milesAndSmilesInputLayout = Utils.findRequiredViewAsType(source, R.id.miles_and_smiles_inputLayout, "field 'milesAndSmilesInputLayout'", CytavexInputLayout.class);
    target.hesInputLayout = Utils.findRequiredViewAsType(source, R.id.hes_passenger_inputlayout, "field 'hesInputLayout'", CytavexInputLayout.class);
    // updateButton and cancelMembership are bound like the other views; no click handling is set
    // here.
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_personal_info_button, "field 'updateButton'", CytavexButton.class);
    target.cancelMembership = Utils.findRequiredViewAsType(source, R.id.personal_info_delete_MembershipText, "field 'cancelMembership'", CytavexTextView.class);
    target.notTcTextView = Utils.findRequiredViewAsType(source, R.id.payment_passenger_not_tc_textview, "field 'notTcTextView'", CytavexTextView.class);
    target.personalGenderLabelTextView = Utils.findRequiredViewAsType(source, R.id.personal_gender_label_textView, "field 'personalGenderLabelTextView'", CytavexTextView.class);
    target.personalMaleLabelTextView = Utils.findRequiredViewAsType(source, R.id.personal_male_label_textView, "field 'personalMaleLabelTextView'", CytavexTextView.class);
    target.personalFemaleLabelTextView = Utils.findRequiredViewAsType(source, R.id.personal_female_label_textView, "field 'personalFemaleLabelTextView'", CytavexTextView.class);
    target.personalPhoneTitleTextView = Utils.findRequiredViewAsType(source, R.id.personal_phone_title, "field 'personalPhoneTitleTextView'", CytavexTextView.class);
    target.titlePhoneCode = Utils.findRequiredViewAsType(source, R.id.personal_phone_code_title, "field 'titlePhoneCode'", CytavexTextView.class);
    target.labelHesCodeTextView = Utils.findRequiredViewAsType(source, R.id.label_hes_code_textview, "field 'labelHesCodeTextView'", CytavexTextView.class);
    target.hesPersonDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.hes_person_description_textview, "field 'hesPersonDescriptionTextView'", CytavexTextView.class);
    target.passengerHesCodeInformationTextView = Utils.findRequiredViewAsType(source, R.id.passenger_hes_code_information_textview, "field 'passengerHesCodeInformationTextView'", CytavexTextView.class);
    // hesContainer is the last lookup, so it is assigned only if all 26 before it were found.
    target.hesContainer = Utils.findRequiredViewAsType(source, R.id.hes_person_description_container, "field 'hesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, one line each. A newly bound view needs a
    // line in both places, or it stays referenced after unbind.
    target.fullNameInputLayout = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.birthDatePickerLayout = null;
    target.spinnerPhoneCode = null;
    target.mailInputLayout = null;
    target.phoneInputLayout = null;
    target.tcInputLayout = null;
    target.notTcCheckbox = null;
    target.personalForeignLayout = null;
    target.sixthDivider = null;
    target.passportNumberInputLayout = null;
    target.nationalityPickerLayout = null;
    target.milesAndSmilesInputLayout = null;
    target.hesInputLayout = null;
    target.updateButton = null;
    target.cancelMembership = null;
    target.notTcTextView = null;
    target.personalGenderLabelTextView = null;
    target.personalMaleLabelTextView = null;
    target.personalFemaleLabelTextView = null;
    target.personalPhoneTitleTextView = null;
    target.titlePhoneCode = null;
    target.labelHesCodeTextView = null;
    target.hesPersonDescriptionTextView = null;
    target.passengerHesCodeInformationTextView = null;
    target.hesContainer = null;
  }
}
