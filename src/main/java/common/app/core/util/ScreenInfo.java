/*
 * Takes a snapshot of a context's display metrics and the system status bar height when it is
 * constructed. Each getInstance or from call builds a new object, and the getters read only from
 * that snapshot.
 */
package common.app.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read from the display metrics of the given context.
 */
public class ScreenInfo {

    private final DisplayMetrics metrics;
    private final int statusBarHeight;

    private ScreenInfo(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        // The status bar height is looked up as the platform dimen status_bar_height.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An unknown resource gives identifier 0, and the height then falls back to 0.
        statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static ScreenInfo getInstance(Context context) {
        return new ScreenInfo(context);
    }

    public static ScreenInfo from(Context context) {
        return getInstance(context);
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    public int getScreenHeight() {
        return getHeight();
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public float getDensity() {
        return metrics.density;
    }
}
