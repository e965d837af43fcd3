package app.common.util.parse;

/**
 * Reads the older server's amounts, which arrive as text with either a decimal point or a
 * decimal comma ("1500.5", "1500,5"); an empty or missing amount reads as 0.
 */
public final class DoubleParser {

    private DoubleParser() {
    }

    public static double parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(value.trim().replace(',', '.'));
    }
}
