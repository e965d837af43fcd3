package app.mobile.core.presentation.screen.hotel.constant;

/**
 * Keys and fixed values of the hotel screens.
 */
public class HotelConstants {
    /** hotelType id of holiday hotels; other types count as business hotels. */
    public static final int HOLIDAY_HOTELS_ID = 1;
    public static final int HOTEL_ROOM_SIZE_ZERO_VALUE = 0;
    public static final String HOTEL_RATING_FORMATTER = "%.1f";
    public static final String HOTEL_COMMENT_PROVIDER_GOOGLE = "google";
    public static final String HOTEL_JOLLY_PROVIDER_CODE = "jolly";
    public static final String HOTEL_CAMPAING_COUPON_CODE = "hotel_campaign_coupon_code";
    public static final String HOTEL_COMMENT_DATA = "hotel_comment_data";
    /** Result key of the room sheet and the value it carries when the room is chosen. */
    public static final String HOTEL_ROOM_FEATURES_BOTTOM_DATA = "hotel_room_features_bottom_data";
    public static final String ROOM_CLICK = "room_click";
    /** Document types asked from hotel/salescontract. */
    public static final int HOTEL_PRE_INFORMATION_TYPE = 1;
    public static final int HOTEL_DISTANCE_SALES_CONTRACT = 2;
    public static final int HOTEL_TERMS_OF_USE = 3;
    public static final int HOTEL_TERMS_OF_USE_PAY_LATER = 4;
    /** Reservation payment type of a stay paid at the hotel. */
    public static final String PAY_HOTEL_PAYMENT_TYPE = "PayAtHotel";
}
