/*
 * Checks a text field's length against optional limits and maps the resulting error code to a
 * message. Callers set the limits and error list through a constructor, assign text, call
 * validate, and on false read getErrorMessage. validate writes errorCode as shared state, which
 * getErrorMessage then looks up in errors. Checks run in a fixed order, so only the first failing
 * rule is recorded.
 */
package app.analytics;

import android.text.TextUtils;

import app.util.TextFormatter;

import java.util.List;

public class FieldValidator
{
    //region Error Types
    public static int ERROR_TYPE_EMPTY = 0;
    public static int ERROR_TYPE_MAX_LENGTH = 1;
    public static int ERROR_TYPE_MIN_LENGTH = 2;
    public static int ERROR_TYPE_ONLY_LENGTH = 3;
    public static int ERROR_TYPE_OTHER = 4;
    public static int ERROR_TYPE_NONE = -1;
    //endregion

    //region Properties
    public List<ValidationError> errors;
    public Integer minLength;
    public Integer maxLength;
    public Integer onlyLength;
    public String phoneNationalCode;
    public String text;
    public boolean allowEmpty = false;
    /**
     * Holds 0 until validate or clearError runs, and 0 equals ERROR_TYPE_EMPTY, so calling
     * getErrorMessage first returns the empty-text message if one is listed.
     */
    public int errorCode;
    //endregion

    //region Constructor(s)
    public FieldValidator()
    {
    }

    public FieldValidator(Integer onlyLength, List<ValidationError> errors)
    {
        this.onlyLength = onlyLength;
        this.errors = errors;
    }

    public FieldValidator(Integer minLength, Integer maxLength, List<ValidationError> errors)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errors = errors;
    }

    public FieldValidator(List<ValidationError> errors)
    {
        this.errors = errors;
    }

    public FieldValidator(Integer minLength, Integer maxLength, List<ValidationError> errors,
                   boolean allowEmpty)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.errors = errors;
        this.allowEmpty = allowEmpty;
    }

    public FieldValidator(Integer minLength, Integer maxLength, String phoneNationalCode, List<ValidationError> errors)
    {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.phoneNationalCode = phoneNationalCode;
        this.errors = errors;
    }
    //endregion

    //region Error State
    public boolean clearError()
    {
        this.errorCode = ERROR_TYPE_NONE;
        return true;
    }

    /**
     * Has the same effect as clearError: errorCode becomes ERROR_TYPE_NONE and true is returned.
     */
    public boolean clearErrorOfType(int errorCodeToFix)
    {
        this.errorCode = ERROR_TYPE_NONE;
        return true;
    }
    //endregion

    //region Helper Methods
    public String getErrorMessage()
    {
        if (this.errors != null && !this.errors.isEmpty())
        {
            // Returns the first entry whose type matches errorCode and whose message is non-empty;
            // with no match, or a null or empty list, it falls through to a single space.
            for (ValidationError item : this.errors)
            {
                if (item.errorType == this.errorCode && !TextUtils.isEmpty(item.message))
                    return item.message;
            }
        }
        return " ";
    }

    public boolean validate()
    {
        if (TextFormatter.isNullOrEmpty(this.text))
        {
            // Returning here leaves errorCode untouched, so a code from an earlier failed run
            // stays set.
            if (this.allowEmpty)
                return true;

            this.errorCode = ERROR_TYPE_EMPTY;
            return false;
        }

        // Rules are tried as minimum, then maximum, then exact length; with minLength 5 and
        // onlyLength 8, text "abc" reports ERROR_TYPE_MIN_LENGTH, not ERROR_TYPE_ONLY_LENGTH.
        if (this.minLength != null && this.text.length() < this.minLength)
        {
            this.errorCode = ERROR_TYPE_MIN_LENGTH;
            return false;
        }

        if (this.maxLength != null && this.text.length() > this.maxLength)
        {
            this.errorCode = ERROR_TYPE_MAX_LENGTH;
            return false;
        }

        if (this.onlyLength != null && this.text.length() != this.onlyLength)
        {
            this.errorCode = ERROR_TYPE_ONLY_LENGTH;
            return false;
        }

        // Success resets errorCode through clearError, whose true return becomes the result.
        return clearError();
    }
    //endregion

    //region Inner Classes
    public static class ValidationError
    {
        //region ValidationError
        public int errorType;
        public String message;
        //endregion

        //region Constructor(s)
        public ValidationError(int errorType, String message)
        {
            this.errorType = errorType;
            this.message = message;
        }
        //endregion
    }
    //endregion
}
