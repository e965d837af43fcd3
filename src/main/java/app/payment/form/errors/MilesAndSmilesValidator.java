/*
 * Checks a loyalty account number: the upper-cased text must start with
 * AppConstants.MILES_AND_SMILES_PREFIX, and everything after the first two characters must be
 * numeric.
 */
package app.payment.form.errors;

import app.analytics.FieldValidator;
import app.constants.AppConstants;
import app.util.LocaleHelper;

import java.util.List;

public class MilesAndSmilesValidator extends FieldValidator {
    public MilesAndSmilesValidator(Integer minLength, Integer maxLength, List<ValidationError> errorMessageIds, boolean allowEmpty) {
        super(minLength, maxLength, errorMessageIds, allowEmpty);
    }

    @Override
    public boolean validate() {
        // Upper-casing uses the app locale, so the prefix test ignores case under that locale's
        // rules.
        boolean accountNumberValid = text.toUpperCase(LocaleHelper.getLocale()).startsWith(AppConstants.MILES_AND_SMILES_PREFIX);
        if (accountNumberValid) {
            String numberPart = text.substring(2);
            // The rest is taken from the original text. If nothing follows the first two
            // characters, isNumeric gets an empty string and returns false.
            accountNumberValid = org.apache.commons.lang3.StringUtils.isNumeric(numberPart);
        }

        if (accountNumberValid) {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }

}
