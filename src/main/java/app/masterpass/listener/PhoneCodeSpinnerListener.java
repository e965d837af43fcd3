/*
 * Handles a pick in the phone country code spinner by writing the choice into
 * MasterpassRegisterPhoneFragment's shared state: the Selected flags, the title text,
 * selectedPhoneCode and selectedPhoneRegion. It then hides the spinner. The spinner position is
 * used directly as an index into countryCodes, so the spinner's entries must follow that list's
 * order.
 */
package app.masterpass.listener;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterPhoneFragment;

import app.base.common.outline.Outline;

public class PhoneCodeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MasterpassRegisterPhoneFragment registerPhoneFragment;

    public PhoneCodeSpinnerListener(MasterpassRegisterPhoneFragment registerPhoneFragment) {

        this.registerPhoneFragment = registerPhoneFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Every flag is cleared first so only one entry is marked afterwards; for example, picking
        // position 2 out of five codes leaves only entry 2 Selected.
        for (int i = 0; i < registerPhoneFragment.countryCodes.size(); i++) {

            registerPhoneFragment.countryCodes.get(i).Selected = false;
        }

        registerPhoneFragment.countryCodes.get(position).Selected = true;

        // Passes the entry's Value followed by a space, together with its Code, to
        // Outline.appendAndSetText for the titlePhoneCode view.
        Outline.appendAndSetText(new StringBuilder().append(registerPhoneFragment.countryCodes.get(position).Value).append(" "), registerPhoneFragment.countryCodes.get(position).Code, registerPhoneFragment.titlePhoneCode);

        registerPhoneFragment.selectedPhoneCode = registerPhoneFragment.countryCodes.get(position).Value;
        registerPhoneFragment.selectedPhoneRegion = registerPhoneFragment.countryCodes.get(position).Code;

        registerPhoneFragment.spinnerPhoneCode.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        // Falls back to the user's country code. selectedPhoneRegion is left unchanged.
        registerPhoneFragment.selectedPhoneCode = registerPhoneFragment.session.user.phoneCountryCode;
    }
}
