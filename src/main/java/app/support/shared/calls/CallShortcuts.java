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
}
