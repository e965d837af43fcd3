/*
 * Spinner selection listener that marks exactly one phone code in the activity's list as selected.
 * It copies that entry's Value and Code into the activity, the phone code title and the phone
 * input's validator.
 */
package app.payment.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

import app.util.TextFormatter;
import app.analytics.FieldValidator;
import app.payment.form.errors.ValidationLimits;
import app.payment.form.errors.InputErrors;

public class BusPaymentPhoneCodeListener implements AdapterView.OnItemSelectedListener {

    public final BusPaymentActivity activity;

    public BusPaymentPhoneCodeListener(BusPaymentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first leaves a single selected entry, even if several were set
        // before.
        for (int i = 0; i < activity.phoneCodes.size(); i++) {
            activity.phoneCodes.get(i).Selected = false;
        }

        // The position indexes phoneCodes directly, so the spinner must list the codes in the same
        // order as that list.
        activity.phoneCodes.get(position).Selected = true;
        app.base.common.outline.Outline.appendAndSetText(new StringBuilder().append(activity.phoneCodes.get(position).Value).append(" "), activity.phoneCodes.get(position).Code, activity.titlePhoneCode);
        // Value is stored as paymentToken and Code as selectedPhoneCode. Both then go to
        // setValidatorKeys, together with a validator that uses the minimum phone length and the
        // phone error texts.
        activity.paymentToken = activity.phoneCodes.get(position).Value;
        activity.selectedPhoneCode = activity.phoneCodes.get(position).Code;
        activity.phoneInputLayout.setValidatorKeys(activity.selectedPhoneCode, activity.paymentToken, new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(activity.getApplicationContext())));

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
