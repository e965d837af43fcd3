/*
 * Handles spinner selections on the personal-info fragment by writing directly into its public
 * state. It clears every Selected flag, marks the chosen code, updates the title, stores the
 * chosen dial and region codes, and rebuilds the phone field's validator for them. When nothing is
 * selected, it only resets the dial code from the session user.
 */
package app.userinfo.listener;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.userinfo.fragment.PersonalInfoFragment;

import app.analytics.FieldValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;

public class PhoneCodeSelectListener implements AdapterView.OnItemSelectedListener {
    public final PersonalInfoFragment fragment;

    public PhoneCodeSelectListener(PersonalInfoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Clearing all flags first leaves exactly one entry Selected, and the adapter uses that
        // flag to show its icon.
        for (int i = 0; i < fragment.phoneCodes.size(); i++) {
            fragment.phoneCodes.get(i).Selected = false;
        }

        fragment.phoneCodes.get(position).Selected = true;
        fragment.titlePhoneCode.setText(fragment.phoneCodes.get(position).Value
                + " " + fragment.phoneCodes.get(position).Code);

        fragment.selectedPhoneDialCode = fragment.phoneCodes.get(position).Value;
        fragment.selectedPhoneRegionCode = fragment.phoneCodes.get(position).Code;

        // The validator is rebuilt on each selection so that phone input is checked against the
        // newly chosen region and dial code.
        fragment.phoneInputLayout.setValidatorKeys(fragment.selectedPhoneRegionCode,
                fragment.selectedPhoneDialCode, new FieldValidator
                (ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors
                        (fragment.requireContext())));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.selectedPhoneDialCode = fragment.session.user.phoneCountryCode;
    }
}
