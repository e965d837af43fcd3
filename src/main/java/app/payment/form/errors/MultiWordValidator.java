package app.payment.form.errors;

import app.analytics.FieldValidator;

import java.util.List;

public class MultiWordValidator extends FieldValidator {
    public MultiWordValidator() {

    }

    public MultiWordValidator(List<ValidationError> errorMessageIds) {
        super(errorMessageIds);
    }

    @Override
    public boolean validate() {
        /* Check whether the name text has more than one word or not */
        if (this.text.split(" ").length > 1) {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }
}
