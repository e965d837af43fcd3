/*
 * Accepts text that matches Android's Patterns.EMAIL_ADDRESS. Null or empty text fails inside
 * validate whatever allowEmpty holds, because the pattern is only tried on non-empty text.
 */
package app.payment.form.errors;

import android.text.TextUtils;
import android.util.Patterns;

import app.analytics.FieldValidator;

import java.util.List;
import java.util.regex.Pattern;

public class EmailValidator extends FieldValidator {

    public EmailValidator(List<ValidationError> errorMessageIds) {
        super(errorMessageIds);
    }

    /**
     * Stores allowEmpty on the base class. validate here does not read it.
     */
    public EmailValidator(List<ValidationError> errorMessageIds, boolean allowEmpty) {
        super(errorMessageIds);
        this.allowEmpty = allowEmpty;
    }

    @Override
    public boolean validate() {
        boolean isValidMail = this.text != null && !TextUtils.isEmpty(this.text);
        // matches() needs the whole text to fit the pattern, so a valid address followed by extra
        // text fails.
        Pattern mailPattern = Patterns.EMAIL_ADDRESS;
        if (isValidMail) {
            isValidMail = mailPattern.matcher(this.text).matches();
        }
        if (isValidMail) {
            errorCode = ERROR_TYPE_NONE;
            return true;
        }
        errorCode = ERROR_TYPE_OTHER;
        return false;
    }
}
