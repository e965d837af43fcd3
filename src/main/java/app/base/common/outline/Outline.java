package app.base.common.outline;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;

/**
 * Steps that many analytics calls share.
 */
public class Outline {

    public static Bundle buildEventBundle(AnalyticsTracker tracker, String category, String action, String label) {
        return tracker.createEventAndBeginBundle(category, action, label);
    }

    /** True when text in lower case of locale, trimmed, equals other. */
    public static boolean lowerCaseEquals(String text, java.util.Locale locale, String other) {
        return text.toLowerCase(locale).trim().equals(other);
    }

    /** True when text in upper case of locale, trimmed, equals other. */
    public static boolean upperCaseEquals(String text, java.util.Locale locale, String other) {
        return text.toUpperCase(locale).trim().equals(other);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Ends the text being built with last and shows it in view. */
    public static void appendAndSetText(StringBuilder builder, String last, android.widget.TextView view) {
        view.setText(builder.append(last).toString());
    }

    /** Appends the site's base address with from replaced by to. */
    public static void appendReplaced(String from, String to, StringBuilder builder) {
        builder.append(app.util.LocaleHelper.getBaseUrl().replace(from, to));
    }

    /** Appends path with its placeholder replaced by value and returns the whole text built. */
    public static String appendReplacedToString(String path, String placeholder, String value, StringBuilder builder) {
        return builder.append(path.replace(placeholder, value)).toString();
    }
}
