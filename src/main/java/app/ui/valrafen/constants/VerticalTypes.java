/*
 * Gives each vertical an int code, and every code is a distinct power of two.
 */
package app.ui.valrafen.constants;

public class VerticalTypes {
    public static int BUS_VERTICAL = 1;
    public static int FLIGHT_VERTICAL = 2;
    public static int FERRY_VERTICAL = 4;
    public static int HOTEL_VERTICAL = 8;
    public static int CAR_RENTAL_VERTICAL = 16;
}
