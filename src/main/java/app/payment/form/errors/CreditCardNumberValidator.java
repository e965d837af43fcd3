/*
 * Accepts card numbers of up to 16 characters whose digits pass the Luhn checksum. It sets
 * ERROR_TYPE_NONE or ERROR_TYPE_OTHER to match the result.
 */
package app.payment.form.errors;

import app.analytics.FieldValidator;

import java.util.List;

public class CreditCardNumberValidator extends FieldValidator {
    public CreditCardNumberValidator(List<ValidationError> errorMessageIds) {
        super(ValidationLimits.VALID_CREDIT_CARD_MIN_LENGTH, ValidationLimits.VALID_CREDIT_CARD_MAX_LENGTH, errorMessageIds);
    }

    @Override
    public boolean validate() {
        // Any text of 16 characters or fewer passes this gate. Empty text gives a sum of 0 and so
        // passes the checksum as well.
        if ((this.text.startsWith("37") && this.text.length() == 15) || this.text.length() <= ValidationLimits.VALID_CREDIT_CARD_MAX_LENGTH) {
            boolean isValidCreditCard = true;
            /* Luhn algorithm */
            int sum = 0;
            boolean alternate = false;
            // Digits are walked from the right, and every second one is doubled. Character.digit
            // yields -1 for a non-digit, which is then added in.
            for (int i = this.text.length() - 1; i >= 0; i--) {
                int n = Character.digit(this.text.charAt(i), 10);
                if (alternate) {
                    n *= 2;
                    if (n > 9) {
                        // A doubled digit above 9 has its two digits summed: 8 gives 16, which
                        // becomes 7. For "18", the 8 stays and the doubled 1 gives 2, so the sum
                        // is 10 and the number is valid.
                        n = (n % 10) + 1;
                    }
                }
                sum += n;
                alternate = !alternate;
            }
            isValidCreditCard = (sum % 10 == 0);
            if(isValidCreditCard) {
                errorCode = ERROR_TYPE_NONE;
                return true;
            }
            errorCode = ERROR_TYPE_OTHER;
            return false;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }
}
