/*
 * Treats the int passed to clearErrorOfType as a length and accepts it when it lies between the
 * card minimum of 15 and the extended maximum of 20.
 */
package app.payment.form.errors;

import app.analytics.FieldValidator;

import java.util.List;

public class CardLengthRangeValidator extends FieldValidator {

    public CardLengthRangeValidator(List<ValidationError> errorMessageIds) {
        super(ValidationLimits.VALID_CREDIT_CARD_MIN_LENGTH, ValidationLimits.VALID_MASTERPASS_CREDIT_CARD_MAX_LENGTH, errorMessageIds);
    }

    @Override
    public boolean clearErrorOfType(int errorType) {
        // For example, 16 sets ERROR_TYPE_NONE and returns true, while 14 or 21 sets
        // ERROR_TYPE_OTHER and returns false.
        if(errorType < ValidationLimits.VALID_CREDIT_CARD_MIN_LENGTH  || errorType  > ValidationLimits.VALID_MASTERPASS_CREDIT_CARD_MAX_LENGTH) {
            errorCode = ERROR_TYPE_OTHER;
            return false;
        } else {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
    }

}
