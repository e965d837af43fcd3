/*
 * Process-wide mutable static fields, public to all code, with no locking and no explicit initial
 * values.
 */
package app.inapp;

import org.json.JSONObject;

public class RuntimeState {
    public static int errorCount;
    public static int requestCount;
    public static boolean enabled;
    public static JSONObject pendingData;
    public static boolean inappShowing;
}
