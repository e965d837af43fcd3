/*
 * Groups the integer codes and bundle keys used by journey list screens: time-of-day bands, sort
 * orders, expanded or collapsed state, bus types and filter categories. The fields are static but
 * not final, so they can be reassigned. They are not compile-time constants, so they cannot be
 * used as case labels in a switch.
 */
package app.journey.list.constants;

public class JourneyListConstants {

    /**
     * Each group that has a NONE entry gives it 0, so an int field that was never assigned reads
     * as that entry.
     */
    public static int TIME_ZONE_NONE = 0;
    public static int TIME_ZONE_TOWARDS_MORNING = 1;
    public static int TIME_ZONE_MORNING = 2;
    public static int TIME_ZONE_MIDDAY = 3;
    public static int TIME_ZONE_EVENING = 4;
    public static int TIME_ZONE_CONNECTED_NIGHT = 5;

    public static int ORDER_TYPE_NONE = 0;
    public static int ORDER_TYPE_BY_PRICE = 1;
    public static int ORDER_TYPE_BY_TIME = 2;
    public static int ORDER_TYPE_BY_DURATION = 3;

    public static int ORDER_STATE_EXPANDED = 0;
    public static int ORDER_STATE_COLLAPSED = 1;

    public static int BUS_TYPE_NONE = 0;
    public static int BUS_TYPE_2_1 = 1;
    public static int BUS_TYPE_2_2 = 2;

    /**
     * Filter type codes run from 0 to 17 without gaps, and a single int identifies the category.
     */
    public static int FILTER_TYPE_TIME_ZONE = 0;
    public static int FILTER_TYPE_PARTNER = 1;
    public static int FILTER_TYPE_DEPARTURE_STATION = 2;
    public static int FILTER_TYPE_ARRIVAL_STATION = 3;
    public static int FILTER_TYPE_BUS_TYPE = 4;
    public static int FILTER_TYPE_BUS_FEATURE = 5;
    public static int FILTER_TYPE_ORDER = 6;
    public static int FILTER_TYPE_STATION = 7;
    public static int FILTER_TYPE_JOURNEY_DETAIL = 8;
    public static int FILTER_TYPE_AIRLINE = 9;
    public static int FILTER_TYPE_DEPARTURE_AIRPORT = 10;
    public static int FILTER_TYPE_ARRIVAL_AIRPORT = 11;
    public static int FILTER_TYPE_AIRPORT = 12;
    public static int FILTER_TYPE_JOURNEY_PRICE = 13;
    public static int FILTER_TYPE_DIRECT_FLIGHT = 14;
    public static int FILTER_TYPE_DEPARTURE_TIME_ZONE = 15;
    public static int FILTER_TYPE_ARRIVAL_TIME_ZONE = 16;
    public static int FILTER_TYPE_DYNAMIC_PRICING = 17;

    /**
     * Key names for bundle extras: whoever sends and reads an extra must use the same constant.
     */
    public static String BUNDLE_FILTER_TYPE = "bundleFilterType";
    public static String BUNDLE_FILTER_TYPE_LIST = "bundleFilterTypeList";
    public static String BUNDLE_FILTER_LIST = "bundleFilterList";

}
