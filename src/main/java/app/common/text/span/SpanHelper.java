package app.common.text.span;

import android.text.Spannable;
import android.text.style.StyleSpan;

/**
 * Marks part of a text with a type style (bold, italic).
 */
public class SpanHelper {

    public static void applyStyleSpan(int style, Spannable text, int start, int end, int flags) {
        text.setSpan(new StyleSpan(style), start, end, flags);
    }
}
