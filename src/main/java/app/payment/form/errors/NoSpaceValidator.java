/*
 * Rejects text that contains a space character. The constructor gives the base class a minimum
 * length of VALID_PASSWORD_MIN_LENGTH and no maximum.
 */
package app.payment.form.errors;

import app.analytics.FieldValidator;

import java.util.List;

public class NoSpaceValidator extends FieldValidator {
    public NoSpaceValidator(List<ValidationError> errorMessageIds) {
        super(ValidationLimits.VALID_PASSWORD_MIN_LENGTH, null, errorMessageIds);
    }

    @Override
    public boolean validate() {
        boolean isValidPassword = true;
        // Only the plain space is tested, so "ab cd" fails while a tab passes.
        isValidPassword = !this.text.contains(" ");
        if(isValidPassword) {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }
}
