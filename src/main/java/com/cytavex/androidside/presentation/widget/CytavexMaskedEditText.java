/*
 * Keeps the text in mask form on every edit. Its own watcher strips the mask's characters, lays
 * the rest out again, writes the result back when it differs, and only then passes
 * afterTextChanged on to textWatchers. setMask reformats the current input under the new mask.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit text that lays its input out along a mask: '9' and '*' take one typed character each, any
 * other mask character is written as is. Without a mask it behaves as a plain edit text. The
 * watchers in textWatchers hear each change after the text is formatted.
 */
public class CytavexMaskedEditText extends CytavexEditText {

    public final List<TextWatcher> textWatchers = new ArrayList<>();
    public String mask;
    public char placeholder = ' ';
    /**
     * Set only around the write-back, so that edit neither reformats itself nor reaches
     * textWatchers.
     */
    private boolean formatting;

    public CytavexMaskedEditText(Context context) {
        this(context, null);
    }

    public CytavexMaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CytavexMaskedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!formatting) for (TextWatcher watcher : textWatchers) watcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting) for (TextWatcher watcher : textWatchers) watcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                // With mask "99/99", typing a third digit into "12" gives "123", and format writes
                // "12/3". Deleting the 3 leaves "12/", which unmask reduces to "12", and the text
                // becomes "12".
                String formatted = format(unmask(s.toString()));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                for (TextWatcher watcher : textWatchers) watcher.afterTextChanged(s);
            }
        });
    }

    public void setMask(String mask) {
        // The raw input is read under the old mask before the new mask is stored, then laid out
        // again.
        String raw = getUnMaskedText();
        this.mask = mask;
        setText(format(raw));
    }

    public void setPlaceholder(char placeholder) {
        this.placeholder = placeholder;
    }

    /** The typed characters, without the mask's own characters. */
    public String getUnMaskedText() {
        return unmask(getText() == null ? "" : getText().toString());
    }

    private static boolean isSlot(char maskChar) {
        return maskChar == '9' || maskChar == '*';
    }

    private String unmask(String text) {
        if (mask == null) return text;
        StringBuilder raw = new StringBuilder();
        int j = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (j < mask.length() && !isSlot(mask.charAt(j))) {
                if (mask.charAt(j) == c) {
                    j++;
                    continue;
                }
            } else if (j < mask.length()) {
                int lit = j;
                while (lit < mask.length() && isSlot(mask.charAt(lit))) lit++;
                // Looks past the open slots to the next literal. Under "99/99", typing "/" after
                // "1" moves j past the slash, the slash is not kept, and format writes back just
                // "1".
                if (lit < mask.length() && mask.charAt(lit) == c) {
                    j = lit + 1;
                    continue;
                }
                j++;
            }
            // Placeholder characters are dropped, as are mask literals matched above. Characters
            // past the end of the mask are kept here and cut off by format.
            if (c != placeholder) raw.append(c);
        }
        return raw.toString();
    }

    private String format(String raw) {
        if (mask == null) return raw;
        StringBuilder out = new StringBuilder();
        int next = 0;
        // Stops at the end of the mask or of the input, whichever comes first. Under "99/99",
        // "12345" gives "12/34" and "12" stays "12" with no trailing slash.
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            out.append(isSlot(m) ? raw.charAt(next++) : m);
        }
        return out.toString();
    }
}
