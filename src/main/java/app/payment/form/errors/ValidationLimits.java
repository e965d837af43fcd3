/*
 * Mutable numeric limits and a prefix shared by the form validators, such as the ID length and the
 * card length range.
 */
package app.payment.form.errors;

public class ValidationLimits {

    public static int VALID_PASSWORD_MIN_LENGTH = 4;

    public static int VALID_PASSPORT_MIN_LENGTH = 4;

    public static int VALID_PASSPORT_MAX_LENGTH = 32;

    public static int VALID_PHONE_MIN_LENGTH = 8;

    public static String VALID_PHONE_STARTS_WITH = "0";

    public static int VALID_PHONE_MAX_LENGTH_TURKISH = 10;

    public static int VALID_PHONE_LENGTH = 15;

    public static int VALID_TC_LENGTH = 11;

    public static int VALID_CREDIT_CARD_MIN_LENGTH = 15;

    public static int VALID_CREDIT_CARD_MAX_LENGTH = 16;

    /**
     * The widest card length, used as the upper bound by CardLengthRangeValidator.
     */
    public static int VALID_MASTERPASS_CREDIT_CARD_MAX_LENGTH = 20;

    public static int VALID_HES_CODE_MIN_LENGTH = 10;

    public static int VALID_HES_CODE_MAX_LENGTH = 10;

    /**
     * The value is copied once at class initialisation, so a later change to
     * VALID_HES_CODE_MAX_LENGTH leaves this at 10.
     */
    public static int VALID_HES_CODE_LENGTH = VALID_HES_CODE_MAX_LENGTH;

}
