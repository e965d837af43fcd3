package common.ui.kit.util;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Locale;

/**
 * The filter of the passenger name fields: only letters and spaces get in; with upperCase the
 * letters are written as capitals (Turkish casing), as they stand on the ticket.
 */
public class TextInputFilter implements InputFilter {

    private static final Locale TURKISH = new Locale("tr", "TR");
    private final boolean upperCase;

    public TextInputFilter(boolean upperCase) {
        this.upperCase = upperCase;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || c == ' ') {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        String text = kept.toString();
        if (upperCase) {
            String upper = text.toUpperCase(TURKISH);
            changed |= !upper.equals(text);
            text = upper;
        }
        if (!changed) {
            return null;
        }
        return source instanceof Spanned ? new SpannableStringBuilder(text) : text;
    }
}
