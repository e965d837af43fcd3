package app.base.core.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text scale of the screen (the user's font size over the display density) and the typeface
 * the older program draws its texts with.
 */
public class ScaleProvider {

    private final Context context;

    private ScaleProvider(Context context) {
        this.context = context;
    }

    public static ScaleProvider get(Context context) {
        return new ScaleProvider(context);
    }

    public static ScaleProvider getInstance(Context context) {
        return get(context);
    }

    public static ScaleProvider from(Context context) {
        return get(context);
    }

    public float getScale() {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }
}
