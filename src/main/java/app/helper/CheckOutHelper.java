package app.helper;

/**
 * Helper the hotel checkout holds (checkOutHelper); the screen calls none of its members yet.
 */
public class CheckOutHelper {
}
