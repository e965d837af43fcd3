/*
 * Plain string constants for the payment flow: voucher type names, payment type labels, key names,
 * partner ticket request field keys, the phone country code, and upsell partner codes and order
 * types. There is no logic here. Other code compares against or looks up by these values, so
 * editing a value changes what that code matches.
 */
package app.payment.di.constants;

public class PaymentConstants {

    /**
     * These three fields and the other fields without final can be reassigned at run time by any
     * code. Readers then get the value stored last, not the one written here.
     */
    public static String VOUCHER_REFUNDABLE = "CytavexRefundable";
    public static String VOUCHER_NONREFUNDABLE = "CytavexNonRefundable";
    public static String VOUCHER_PARTNERNONREFUNDABLE = "PartnerNonRefundable";

    public static final String PAYMENT_TYPE_BKM = "";
    public static final String PAYMENT_TYPE_CARD = "Card";
    public static final String PAYMENT_TYPE_NAME = "Banka Kredi Kartı";

    public static String BEGIN_TRANSACTION_CODE = "beginTransactionCode";
    public static String ENGLISH_PAYMENT_SUCCESS_URL = "paymentcompleted";
    public static String ENGLISH_PAYMENT_FAIL_URL = "/payment";

    public static final String MUTTAS_CODE = "Muttaş Bilet İsteği";
    public static final String MUTTAS_NAME_AND_DESCRIPTION = "Muttaş Havalimanı Ulaşım Hizmeti";
    public static final String MUTTAS_LOGO_URL = "https://static.example/images/other/muttas-logo.png";

    public static final String MUTTAS_TOWARD_AIRPORT = "isTowardsAirport";

    public static final String DOCUMENT_TYPE = "PaymentBusTermsOfUseText";

    /**
     * Key names for the ticket request fields under the MUTTAS_ prefix. The values differ from one
     * another, so no two fields share a key.
     */
    public static final String MUTTAS_AIRPORT_NAME = "airportName";
    public static final String MUTTAS_AIRPORT_CODE = "airportCode";
    public static final String MUTTAS_AIRPORT_IATA_CODE = "iataCode";
    public static final String MUTTAS_STOP_LOCATION = "stopLocation";
    public static final String MUTTAS_DEPARTURE_TIME = "departureTime";
    public static final String MUTTAS_UNIT_PRICE = "unitPrice";
    public static final String MUTTAS_IS_FOR_RETURN_FLIGHT = "isForReturnFlight";
    public static final String MUTTAS_TICKET_COUNT = "ticketCount";
    public static final String MUTTAS_STOP_CODE = "stopCode";
    public static final String MUTTAS_PARTNER_CODE = "Muttas";

    /**
     * The country code is held as bare digits, with no plus sign and no leading zeros.
     */
    public static final String TURKISH_COUNTRY_CODE = "90";
    public static final String TURKISH_PROPER_PHONE_CODE = "";

    public static final String UPSELL_OB_GUARANTEE = "OBBusRefundGuaranteeUpsell";
    public static final String UPSELL_PARTNER_CODE_VIP_SUPPORT = "OBPrioritizedSupportUpsell";

    public static final String UPSELL_PARTNER_CODE_HEPSTAR = "Hepstar";

    public static final String UPSELL_OFFER_ORDER_TYPE_FLIGHT = "Flight";
    public static final String UPSELL_OFFER_ORDER_TYPE_BUS = "Bus";

    /**
     * PARAM_FORCE_LOGIN_SUCCESS maps to the text isLoginSuccess, so the stored key differs from
     * the field name.
     */
    public static String RESERVATION_NO = "reservationNo";
    public static String PARAM_EMAIL = "paramEmail";
    public static String PARAM_FORCE_LOGIN_SUCCESS = "isLoginSuccess";
    public static String PARAM_MSISDN = "";
}
