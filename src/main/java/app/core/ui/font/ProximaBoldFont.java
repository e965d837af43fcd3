package app.core.ui.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The Proxima bold face of the older program's text views (the font file isn't in the resources:
 * the system's bold face stands for it).
 */
public final class ProximaBoldFont {

    private static final ProximaBoldFont INSTANCE = new ProximaBoldFont();

    private ProximaBoldFont() {
    }

    public static ProximaBoldFont get(Context context) {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
