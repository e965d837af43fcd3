package app.events;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

/**
 * The older program's step log (crash log) and user-state tags (push tags).
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** Tags the user with a state the push campaigns target (e.g. a payment left unfinished). */
    public static void logEvent(String key, String value) {
        OneSignal.sendTag(key, value);
    }

    /** The location permission was asked for once. */
    public static void logLocationPrompt() {
        OneSignal.sendTag("promptedLocationDialog", "true");
    }
}
