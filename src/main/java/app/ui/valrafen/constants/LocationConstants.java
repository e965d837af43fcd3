/*
 * Holds shared location keys as public static fields: a country type, two country codes, two
 * flight location ids written as strings and two bus location ids as ints.
 */
package app.ui.valrafen.constants;

public class LocationConstants {
    public static String LOCATION_TYPE_COUNTRY = "country";

    public static String LOCATION_COUNTRY_TR = "TR";
    public static String LOCATION_COUNTRY_DENEME = "EN";

    public static String IZMIR_FLIGHT_LOCATION_ID = "251_18";
    public static String ISTANBUL_ALL_FLIGHT_LOCATION_ID = "250_0";
    public static int ANKARA_BUS_LOCATION_ID = 356;
    public static int ISTANBUL_EUROPE_BUS_LOCATION_ID = 349;
}
