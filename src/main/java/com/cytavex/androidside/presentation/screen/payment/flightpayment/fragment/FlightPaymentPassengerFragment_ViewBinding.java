/*
 * Connects a FlightPaymentPassengerFragment to its inflated layout. The constructor looks up each
 * required view in the source view by id and stores it in the matching public field of the target,
 * then wires one debounced click handler that opens a full-screen web view dialog. unbind undoes
 * this: it clears every stored field, detaches that click handler and then hands off to the parent
 * binding. The constructor must run before any of the target's view fields are read, and unbind
 * may run only once per binding, because a second call throws.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexRegularFragment_ViewBinding;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexInputLayout;
import com.cytavex.androidside.presentation.widget.CytavexMilesAndSmilesEditText;
import com.cytavex.androidside.presentation.widget.CytavexPickerLayout;
import com.cytavex.androidside.presentation.widget.CytavexRecyclerView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AppConstants;

/**
 * Extends the shared fragment binding, so the parent's views are bound by super before these and
 * released after these in unbind.
 */
public class FlightPaymentPassengerFragment_ViewBinding extends CytavexRegularFragment_ViewBinding {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  public FlightPaymentPassengerFragment target;

  /**
   * Keeps the clickable description container so unbind can remove its listener; without this
   * reference the anonymous listener, which captures target, would stay attached to the view.
   */
  public View view7f0a045e;

  public FlightPaymentPassengerFragment_ViewBinding(final FlightPaymentPassengerFragment target, View source) {
    // The parent binding runs first against the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tordeLinLayout = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_layout, "field 'tordeLinLayout'", LinearLayout.class);
    target.tordeLinRecyclerView = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_recyclerView, "field 'tordeLinRecyclerView'", CytavexRecyclerView.class);
    target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_name_inputLayout, "field 'nameInputLayout'", CytavexInputLayout.class);
    target.surnameInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_surname_inputLayout, "field 'surnameInputLayout'", CytavexInputLayout.class);
    target.tcInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_tc_inputLayout, "field 'tcInputLayout'", CytavexInputLayout.class);
    // Looked up only so that a layout lacking this view fails here; the result is not stored on
    // the target.
    Utils.findRequiredView(source, R.id.third_divider_view, "field 'tcInputLayoutDivider'");
    // The same presence and type check for the not-TC row; the local variable is reused below for
    // the click target.
    view = Utils.findRequiredViewAsType(source, R.id.not_tc_layout, "field 'notTcLayout'", LinearLayout.class);
    target.notTcCheckBox = Utils.findRequiredViewAsType(source, R.id.not_tc_checkBox, "field 'notTcCheckBox'", CytavexCheckBox.class);
    target.foreignLayout = Utils.findRequiredViewAsType(source, R.id.passenger_foreign_layout, "field 'foreignLayout'", LinearLayout.class);
    target.nationalityPickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_nationality_pickerLayout, "field 'nationalityPickerLayout'", CytavexPickerLayout.class);
    target.passportNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_passport_number_inputLayout, "field 'passportNumberInputLayout'", CytavexInputLayout.class);
    target.birthDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_birth_date_pickerLayout, "field 'birthDatePickerLayout'", CytavexPickerLayout.class);
    target.genderMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_male_radioButton, "field 'genderMaleRadioButton'", MaterialRadioButton.class);
    target.genderMaleTextView = Utils.findRequiredViewAsType(source, R.id.passenger_male_label_textView, "field 'genderMaleTextView'", CytavexTextView.class);
    target.genderFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.gender_female_radioButton, "field 'genderFemaleRadioButton'", MaterialRadioButton.class);
    target.genderFemaleTextView = Utils.findRequiredViewAsType(source, R.id.passenger_female_label_textView, "field 'genderFemaleTextView'", CytavexTextView.class);
    target.milesAndSmilesConstraintLayout = Utils.findRequiredViewAsType(source, R.id.passenger_miles_and_smiles_constraintLayout, "field 'milesAndSmilesConstraintLayout'", ConstraintLayout.class);
    target.milesAndSmilesTitleTextView = Utils.findRequiredViewAsType(source, R.id.passenger_miles_and_smiles_title_textView, "field 'milesAndSmilesTitleTextView'", CytavexTextView.class);
    target.milesAndSmilesInputEditText = Utils.findRequiredViewAsType(source, R.id.passenger_miles_and_smiles_input_editText, "field 'milesAndSmilesInputEditText'", CytavexMilesAndSmilesEditText.class);
    target.hesDescriptionTextview = Utils.findRequiredViewAsType(source, R.id.hes_description_textview, "field 'hesDescriptionTextview'", CytavexTextView.class);
    target.passengerHesInputLayout = Utils.findRequiredViewAsType(source, R.id.passenger_hes_inputlayout,"field 'passengerHesInputLayout'", CytavexInputLayout.class);
    target.passengerHesConstraintLayout = Utils.findRequiredViewAsType(source, R.id.passenger_hes_constraintLayout,"field 'passengerHesConstraintLayout'", ConstraintLayout.class);
    target.passengerHesCodeInfoTxt= Utils.findRequiredViewAsType(source, R.id.passenger_hes_code_information_txt,"field 'passengerHesCodeInfoTxt'", CytavexTextView.class);
    target.passportEndDatePickerLayout = Utils.findRequiredViewAsType(source, R.id.passenger_passport_end_date_pickerLayout, "field 'passportEndDatePickerLayout'", CytavexPickerLayout.class);
    // Dividers use findRequiredView, which checks only that the view is present, so any View
    // subclass is accepted.
    target.nationalityDivider = Utils.findRequiredView(source, R.id.fourth_divider_view, "field 'nationalityDivider'");
    target.eightDivider = Utils.findRequiredView(source, R.id.eighth_divider_view, "field 'eightDivider'");
    target.passengerSavedUserTitleTextView = Utils.findRequiredViewAsType(source, R.id.passenger_saved_users_title_textView, "field 'passengerSavedUserTitleTextView'", CytavexTextView.class);
    target.genderLabelTextView = Utils.findRequiredViewAsType(source, R.id.passenger_gender_label_textView, "field 'genderLabelTextView'", CytavexTextView.class);
    target.passengerNotTcTextView = Utils.findRequiredViewAsType(source, R.id.passenger_not_tc_textview, "field 'passengerNotTcTextView'", CytavexTextView.class);
    target.hesCodeLabelTextView = Utils.findRequiredViewAsType(source, R.id.hes_code_label_textview, "field 'hesCodeLabelTextView'", CytavexTextView.class);
    target.passengerMilesAndSmilesOptionalTextView = Utils.findRequiredViewAsType(source, R.id.passenger_miles_and_smiles_optional_textView, "field 'passengerMilesAndSmilesOptionalTextView'", CytavexTextView.class);

    view = Utils.findRequiredView(source, R.id.hes_description_container, "method 'onClickHesDescription'");
    view7f0a045e = view;
    // The debouncing listener drops clicks that arrive right after a previous one, so rapid taps
    // open one dialog rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the HES code page of the government policy parameters in a full screen web view.
        String url = target.session.getParameters(app.config.AppConstants.GOVERNMENT_POLICY).parameters
            .get(app.config.AppConstants.GOVERNMENT_HES_CODE_FLIGHT_URL);
        WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.WEB_VIEW_URL, url);
        webViewDialogFragment.isFullScreen = true;
        webViewDialogFragment.setArguments(bundle);
        // Shown through the host activity's support fragment manager; the new dialog has not been
        // added yet, so getTag() returns null and the dialog is shown without a tag.
        webViewDialogFragment.show(target.getActivity().getSupportFragmentManager(), webViewDialogFragment.getTag());
      }
    });
  }

  @Override
  public void unbind() {
    FlightPaymentPassengerFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above also trips if a later step fails.
    this.target = null;

    // Releasing the view references stops the fragment from holding on to the destroyed view
    // hierarchy.
    target.tordeLinLayout = null;
    target.tordeLinRecyclerView = null;
    target.nameInputLayout = null;
    target.surnameInputLayout = null;
    target.tcInputLayout = null;
    target.notTcCheckBox = null;
    target.foreignLayout = null;
    target.nationalityPickerLayout = null;
    target.passportNumberInputLayout = null;
    target.birthDatePickerLayout = null;
    target.genderMaleRadioButton = null;
    target.genderMaleTextView = null;
    target.genderFemaleRadioButton = null;
    target.genderFemaleTextView = null;
    target.milesAndSmilesConstraintLayout = null;
    target.milesAndSmilesTitleTextView = null;
    target.milesAndSmilesInputEditText = null;
    target.hesDescriptionTextview = null;
    target.passengerHesInputLayout = null;
    target.passengerHesConstraintLayout = null;
    target.passengerHesCodeInfoTxt = null;
    target.passportEndDatePickerLayout = null;
    target.nationalityDivider = null;
    target.eightDivider = null;
    target.passengerSavedUserTitleTextView = null;
    target.genderLabelTextView = null;
    target.passengerNotTcTextView = null;
    target.hesCodeLabelTextView = null;
    target.passengerMilesAndSmilesOptionalTextView = null;

    // Detaching the listener removes the view's reference to target, which the anonymous class
    // holds.
    view7f0a045e.setOnClickListener(null);
    view7f0a045e = null;

    // Parent fields are released last, mirroring the constructor, where super bound them first.
    super.unbind();
  }
}
