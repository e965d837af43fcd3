/*
 * Holds the string values that name a baggage allowance unit, set once when the class is
 * initialized.
 */
package app.flight.baggage;

public class BaggageUnit {

    public static String BAGGAGE_UNIT_NONE;
    public static String BAGGAGE_UNIT_PIECE;
    public static String BAGGAGE_UNIT_WEIGHT;

    static {
        BAGGAGE_UNIT_PIECE = "Piece";
        BAGGAGE_UNIT_WEIGHT = "Weight";
        BAGGAGE_UNIT_NONE = "";
    }
}
