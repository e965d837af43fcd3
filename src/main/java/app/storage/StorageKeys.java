/*
 * Holds the key names under which LocalStorage reads and writes values in its single
 * SharedPreferences file. All keys share that one file, so each value must be distinct, as they
 * currently are; renaming a value leaves anything saved under the old name unreachable.
 */
package app.storage;

public class StorageKeys {
    /**
     * These are static but not final, so reassigning one at runtime moves every later read and
     * write to a different stored entry.
     */
    public static String SESSION = "session";
    public static String AUTH_TOKEN = "auth_token";
    public static String LOCATIONS = "locations";
    public static String BUS_LOCATIONS = "bus_locations";
    public static String LAST_SEARCHED_BUS_LOCATIONS = "last_searched_bus_locations";
    public static String LAST_SEARCHED_BUS_DEPARTURE_DATE = "last_searched_bus_departure_date";
    public static String LAST_SEARCHED_FLIGHT_LOCATIONS = "last_searched_flight_locations";
    public static String LAST_SEARCHED_FLIGHT_DEPARTURE_DATE = "last_searched_flight_departure_date";
    public static String LAST_SEARCHED_FERRY_LOCATIONS = "last_searched_ferry_locations";
    public static String LAST_SEARCHED_FERRY_DEPARTURE_DATE = "last_searched_ferry_departure_date";
    public static String LAST_SEARCHED_RENT_CAR_LOCATIONS = "last_searched_rent_car_locations";
    public static String LAST_SEARCHED_RENT_CAR_PICK_UP_DATE = "last_searched_rent_car_pick_up_date";
    /**
     * The constant name is singular but its stored string is plural; the string is what identifies
     * the saved data.
     */
    public static String LAST_SEARCHED_HOTEL_LOCATION = "last_searched_hotel_locations";
    public static String LAST_SEARCHED_HOTEL_JOIN_DATE = "last_searched_hotel_join_date";
    public static String LAST_SEARCHED_HOTEL_EXIT_DATE = "last_searched_hotel_exit_date";
    public static String LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA = "last_searched_hotel_passenger_type_criteria";
    public static String LAST_SEARCHED_HOTEL_CHILD_AGE = "last_searched_hotel_child_age";
    /**
     * LocationStorageImpl stores hotel search terms under this key.
     */
    public static String HOTEL_RESERVATIONS = "hotel_reservations";

    public static String EQUIPMENT_ID = "equipment_id";
    public static String USER = "user";
    public static String PARAMETERS = "parameters";
    public static String BUS_TICKETS = "bus_tickets";
    public static String FLIGHT_TICKETS = "flight_tickets";
    public static String TICKET_INFO_FROM_INSTALL_REFERRER = "ticket_info_from_install_referrer";
    public static String USER_PURCHASED_TICKET_BEFORE = "user_purchased_ticket_before";
    public static String USER_RATING = "user_rating";
}
