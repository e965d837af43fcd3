/*
 * Spinner listener for phone codes. When an entry is picked, it marks only that entry in the
 * activity's passengerList as selected and shows its value and code in the title. It then stores
 * them as the dial and country codes and resets the phone input's validator to match.
 */
package flight.payment.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.analytics.FieldValidator;
import app.payment.form.errors.InputErrors;
import app.payment.form.errors.ValidationLimits;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

public class PhoneCodeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final FlightPaymentActivity activity;
    
    public PhoneCodeItemSelectedListener(FlightPaymentActivity activity) { this.activity = activity; }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps exactly one entry selected; position must be a valid
        // index into passengerList.
        for (int i = 0; i < activity.passengerList.size(); i++)
            activity.passengerList.get(i).Selected = false;
        
        activity.passengerList.get(position).Selected = true;
        
        activity.titlePhoneCode.setText(activity.passengerList.get(position).Value + " " + activity.passengerList.get(position).Code);
        
        activity.dialCode = activity.passengerList.get(position).Value;
        activity.countryCode = activity.passengerList.get(position).Code;
        // The validator is rebuilt on every selection, so picking another entry replaces both keys
        // before the phone number is checked again.
        activity.phoneInputLayout.setValidatorKeys(activity.countryCode, activity.dialCode, new FieldValidator(ValidationLimits.VALID_PHONE_MIN_LENGTH, null, InputErrors.getPhoneErrors(activity.getApplicationContext())));
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
