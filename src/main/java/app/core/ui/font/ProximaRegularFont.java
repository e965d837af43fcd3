package app.core.ui.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The Proxima regular face of the older program's text views (the font file isn't in the resources:
 * the system's regular face stands for it).
 */
public final class ProximaRegularFont {

    private static final ProximaRegularFont INSTANCE = new ProximaRegularFont();

    private ProximaRegularFont() {
    }

    public static ProximaRegularFont get(Context context) {
        return INSTANCE;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
