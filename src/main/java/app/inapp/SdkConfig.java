/*
 * Global static settings that any code can read and write without locking. Defaults are fixed when
 * the class loads. token, activityClass and launchIntent start as null, and inAppEnabled starts as
 * false.
 */
package app.inapp;

import android.content.Intent;
import android.graphics.Typeface;

public class SdkConfig {
    public static boolean initialized = false;
    public static boolean ready      = false;
    public static boolean debug      = false;
    public static String platform   = "native";
    public static String token;
    public static Class activityClass;
    public static String title = "";
    public static String message = "";
    public static String pushToken = "";
    public static boolean inAppEnabled;
    public static boolean showBanner = true;
    public static boolean showOverlay = true;
    public static boolean autoClose = true;
    public static boolean silent = false;
    public static boolean paused = false;
    public static boolean muted = false;
    public static Intent launchIntent = null;
    public static boolean dirty = false;
    /**
     * All three typefaces start null, so code that reads them must check before applying them.
     */
    public static Typeface fontRegular;
    public static Typeface fontBold;
    public static Typeface fontLight;
}
