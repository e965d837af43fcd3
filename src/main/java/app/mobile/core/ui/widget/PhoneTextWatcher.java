package app.mobile.core.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.cytavex.androidside.presentation.widget.CytavexInputLayout;

import app.payment.form.errors.ValidationLimits;

/**
 * Watches the phone input of a CytavexInputLayout. The dial code is picked apart from the number,
 * so a leading trunk prefix ("0") typed into the number is dropped.
 */
public class PhoneTextWatcher implements TextWatcher {

    public final CytavexInputLayout inputLayout;

    public PhoneTextWatcher(CytavexInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each replace calls this watcher again, so a run of leading zeros is dropped one by one.
        if (s.toString().startsWith(ValidationLimits.VALID_PHONE_STARTS_WITH)) {
            s.delete(0, ValidationLimits.VALID_PHONE_STARTS_WITH.length());
        }
    }
}
