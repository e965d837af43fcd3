/*
 * Holds shared static values: a prefix string, a validation warning message, notice-preference
 * flags and gender flags held as booleans.
 */
package app.constants;

public class AppConstants
{
    public static String MILES_AND_SMILES_PREFIX = "TK";
    public static String HES_CODE_WARNING = "Hes kodu 10 haneli olmalıdır.";

    /**
     * Each notice preference is a distinct power of two, so several can be combined into one int
     * with bitwise OR and tested with AND; NONE is zero.
     */
    public static int NOTICE_PREF_NONE = 0;
    public static int NOTICE_PREF_NEWSLETTER_EMAILS = 1;
    public static int NOTICE_PREF_ROUTE_EMAILS = 2;
    public static int NOTICE_PREF_NEWSLETTER_SMS = 4;
    public static int NOTICE_PREF_ROUTE_SMS = 8;
    public static int NOTICE_PREF_MOBILE_PUSH = 16;
    public static int NOTICE_PREF_BROWSER_PUSH = 32;

    public static boolean GENDER_MALE = true;
    public static boolean GENDER_FEMALE = false;
}
