package app.common.util.parse;

/**
 * Reads the older server's yes/no fields, which arrive as text ("True", "1", "Evet") or as booleans.
 */
public final class BoolParser {

    private BoolParser() {
    }

    public static boolean parseBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return false;
        }
        String text = value.toString().trim();
        return text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("evet");
    }
}
