/*
 * Gathers shared integer codes and string values that callers read straight from the fields: keys
 * for passing data, fixed web addresses and path segments, and literal category labels. Nothing
 * here is computed.
 */
package app.common;

public class AppConstants
{
    /**
     * Request and result codes pair up as 6 through 11, all distinct from each other and from
     * SHARE_TICKET_REQUEST_CODE 1000, so a returned result can be matched to its request by code
     * alone.
     */
    public static int FLIGHT_JOURNEY_LIST_RES_CODE = 6;
    public static int FLIGHT_JOURNEY_LIST_REQ_CODE = 7;
    public static int BUS_JOURNEY_LIST_RES_CODE = 8;
    public static int BUS_JOURNEY_LIST_REQ_CODE = 9;
    public static int FERRY_JOURNEY_LIST_RES_CODE = 10;
    public static int FERRY_JOURNEY_LIST_REQ_CODE = 11;
    public static int SHARE_TICKET_REQUEST_CODE = 1000;

    /**
     * A key must be spelled the same where data is written and where it is read; some values
     * differ from their constant names, for example SELECTED_FIND_JOURNEY_INDEX and
     * IS_COMING_FROM_BUS_JOURNEY_LIST, so go through the constant rather than retyping the string.
     */
    public static String USER_NOTICE_PREF = "userNoticePref";
    public static String JOURNEY_ID = "journeyId";
    public static String WEB_VIEW_URL = "webViewUrl";
    public static String OFFERS = "offers";
    public static String TICKET_INFO_FROM_INSTALL_REFERRER = "ticketInfoFromInstallReferrer";
    public static String CLICKED_POSITION = "clickedPosition";
    public static String SELECTED_FIND_JOURNEY_INDEX = "selectedValraFenIndex";
    public static String IS_TRAVEL_INSURANCE_INCLUDED = "isTravelInsuranceIncluded";
    public static String IS_JOURNEY_HAS_TWO_INTERNATIONAL_FLIGHT = "isJourneyHasTwoFlight";
    public static String IS_RETURN_JOURNEY_AVAILABLE = "isReturnJourneyAvailable";
    public static String IS_ONLY_DIRECT_FLIGHT_ENABLE= "isOnlyDirectFlightEnable";
    public static String IS_TRAVEL_MUTTAS_INCLUDED = "isTravelMuttasIncluded";
    public static String MUTTAS_TOTAL_PRICE= "muttasTotalPrice";
    public static String MUTTAS_TOTAL_UPSELL_COUNT= "muttasTotalUpsellCount";
    public static String PAYMENT_OPTIONS= "paymentOptions";
    public static String ALLOCATED_FLIGHT_JOURNEY_REQ_DATA= "allocatedFlightJourneyReqData";
    public static String BILLING_INFORMATION= "billingInformation";
    public static String PASSENGER_LIST= "passengerList";
    public static String TOOLBAR_TITLE = "toolbarTitle";
    public static String WEB_VIEW_TITLE = "webViewTitle";
    public static String COMING_FROM = "comingFrom";
    public static String FROM_INTENT = "fromIntent";
    public static String ORDER_TYPE = "orderType";
    public static String WEB_VIEW_SOURCE = "webViewSource";
    public static String PURCHASED_BUS_TICKETS = "purchasedBusTickets";
    public static String PASSENGER_EMAIL = "passengerEmail";
    public static String DISABLE_SALES_WITHOUT_GOV_ID = "disableSalesWithoutGovId";
    public static String IS_COMING_FROM_BUS_JOURNEY_LIST = "isComingFromRalriBex";
    public static String IS_GOV_ID = "isGovId";
    public static String FERRY_URL_CONSTANT = "ferryUrl";
    public static String RENT_CAR_URL_CONSTANT = "rentCarUrl";
    /**
     * Path segments rather than full addresses, paired by the _EN suffix.
     */
    public static String FERRY_PNR_URL_WITHOUT_MEMBER = "feribot-bileti-sorgulama";
    public static String FERRY_PNR_URL_WITHOUT_MEMBER_EN = "ferry-ticket-inquiry";
    /**
     * Only fields marked final, like this one, are compile-time constants copied into callers; the
     * others are ordinary static variables read at run time, so reassigning one changes what every
     * later reader sees.
     */
    public static final String RENT_CAR_RESERVATION_URL = "https://arac-kiralama.travelshop.example/reservasyon-sorgula";
    public static String FERRY_TICKETS_URL = "https://www.travelshop.example/uye/biletler?tab=sea";
    public static String FERRY_PNR_URL = "https://www.travelshop.example/uye/giris?ReturnUrl=%2fuye%2fbiletler";
    public static String BUS_LOCATIONS = "busLocations";
    public static String BUS_DESTINATION_LOCATION = "busDestinationLocation";
    public static String BUS_ORIGIN_LOCATION = "busOriginLocation";
    public static String BUS_DEPARTURE_DATE = "busDepartureDate";
    public static String FLIGHT_DESTINATION_LOCATION = "flightDestinationLocation";
    public static String FLIGHT_ORIGIN_LOCATION = "flightOriginLocation";
    public static String FLIGHT_DEPARTURE_DATE = "flightDepartureDate";
    public static String TOTAL_PRICE = "totalPrice";
    public static String PASSENGER_TYPE = "passengerType";
    public static String PASSENGER = "passenger";

    public static String USER = "user";

    public static String ALLOCATE_FLIGHT = "allocateFlight";

    public static String FLIGHT_PURCHASE_RESPONSE = "flightPurchaseResponse";

    /**
     * Category labels are kept verbatim, non-ASCII letters included; any change to spelling or
     * source encoding changes the exact strings they hold.
     */
    public static final String BUNDLE_ITEM_CATEGORY_FLIGHT = "Uçak";
    public static final String BUNDLE_ITEM_CATEGORY_BUS = "Otobüs";
    public static final String BUNDLE_ITEM_CATEGORY_HOTEL = "Otel";
    public static final String BUNDLE_ITEM_CATEGORY_RENT_CAR = "Araç";
    public static final String BUNDLE_ITEM_CATEGORY_FERRY = "Feribot";

    /**
     * Final like the labels above, so its value is inlined into callers at compile time.
     */
    public static final String PAID_TICKETS_PRICE = "paidTicketsPrice";

    public static String URL_LIST = "urlList";

    public static String ORDER_CODE = "orderCode";

    public static String UPSELL_OFFER_DATA = "upsellOfferData";
}
