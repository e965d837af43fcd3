package app.support.text.common;

/**
 * Numbers shown to the user counted from a base: format(0, 1) gives "1" for the first child.
 */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    public static String format(int value, int base) {
        return String.valueOf(value + base);
    }
}
