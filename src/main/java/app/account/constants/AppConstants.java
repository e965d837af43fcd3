/*
 * Holds shared constants: int codes 5 to 9 for the screen a flow was entered from, the two social
 * login service names, and the terms-of-use and privacy page addresses.
 */
package app.account.constants;

/**
 * Int and string constants.
 */
public class AppConstants {
    /**
     * The codes are distinct, so a receiver can tell entry screens apart by equality. The fields
     * are not final, so any code can reassign them at runtime.
     */
    public static int COME_FROM_HOME_TICKETS = 6;
    public static int COME_FROM_HOME_ACCOUNT = 7;
    public static int COME_FROM_HOTEL_CHECKOUT = 5;
    public static int COME_FROM_PAYMENT_FLIGHT_RESULT = 8;
    public static int COME_FROM_PAYMENT_BUS_RESULT = 9;
    public static String LOGIN_SERVICE_TYPE_FACEBOOK = "Facebook";
    public static String LOGIN_SERVICE_TYPE_GOOGLE = "Google";
    public static String URL_TERMS_OF_USAGE = "https://www.ticketshop.example/kullanim-sartlari";
    public static String URL_PRIVACY_POLICY = "https://www.ticketshop.example/gizlilik-sozlesmesi";
}
