package app.payment.form.errors;

import android.text.TextUtils;

import app.analytics.FieldValidator;

import java.util.List;

public class NationalIdValidator extends FieldValidator {
    public NationalIdValidator(List<ValidationError> errorMessageIds) {
        super(ValidationLimits.VALID_TC_LENGTH, errorMessageIds);
    }

    public NationalIdValidator(List<ValidationError> errorMessageIds, boolean allowEmpty) {
        super(ValidationLimits.VALID_TC_LENGTH, errorMessageIds);
        this.allowEmpty = allowEmpty;
    }

    @Override
    public boolean validate() {
        // the empty and eleven-character checks come first: the digits are read only then
        if (!super.validate()) {
            return false;
        }
        if (TextUtils.isEmpty(this.text)) {
            return true;
        }
        boolean isValidId = true;

        /* TC Id check digits:
        *  10th digit = ((digits 1,3,5,7,9) * 7 - (digits 2,4,6,8)) mod 10
        *  11th digit = (sum of the first ten digits) mod 10
        *  The first digit must not be 0.
        * */
        int idLength = ValidationLimits.VALID_TC_LENGTH;
        int[] intArrayId = new int[idLength];
        for (int i = 0; i < idLength; i++) {
            intArrayId[i] = Character.getNumericValue(this.text.charAt(i));
        }

        if (intArrayId[0] != 0) {
            int oddNumberSum = intArrayId[0] + intArrayId[2] + intArrayId[4] + intArrayId[6] + intArrayId[8];
            int evenNumberSum = intArrayId[1] + intArrayId[3] + intArrayId[5] + intArrayId[7];
            if ((oddNumberSum * 7 - evenNumberSum + 100) % 10 != intArrayId[9] || (oddNumberSum + evenNumberSum + intArrayId[9]) % 10 != intArrayId[10]) {
                isValidId = false;
            }
        } else {
            isValidId = false;
        }

        if (isValidId) {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }
}
