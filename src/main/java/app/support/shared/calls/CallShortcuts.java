package app.support.shared.calls;

import java.util.List;

/**
 * Small shared steps of the list banners: text joined from parts, and a list's items counted from
 * its end.
 */
public class CallShortcuts {

    /**
     * A builder holding the text followed by the separator, for more parts to be appended.
     */
    public static StringBuilder joined(String text, String separator) {
        return new StringBuilder().append(text).append(separator);
    }

    /**
     * A builder starting with the given text.
     */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * The item at the given place from the end: 1 is the last item, 2 the one before it.
     */
    public static Object fromEnd(List list, int placeFromEnd) {
        return list.get(list.size() - placeFromEnd);
    }

    /**
     * A builder holding the three parts with their separators between them, for more parts to be
     * appended.
     */
    public static StringBuilder joined(String first, String separator, String second, String secondSeparator, String third) {
        return new StringBuilder().append(first).append(separator).append(second).append(secondSeparator).append(third);
    }

    /**
     * The two amounts added and rounded: a passenger's extra baggage and the fare's allowance.
     */
    public static long roundedSum(double amount, double otherAmount) {
        return Math.round(amount + otherAmount);
    }
}
