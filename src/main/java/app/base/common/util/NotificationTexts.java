package app.base.common.util;

import com.quameren.quarotia.QuaroTiaApplication;

import java.text.MessageFormat;

/**
 * The texts of the older program's local notifications: the app's own (string resources named by
 * key) and the server's templates (AppNotificationTexts), whose {0}, {1} ... take the given values.
 */
public final class NotificationTexts {

    private NotificationTexts() {
    }

    /** The app's text of the given key ("" when there is none). */
    public static String getText(String key) {
        QuaroTiaApplication app = QuaroTiaApplication.getInstance();
        int id = app.getResources().getIdentifier(key, "string", app.getPackageName());
        return id == 0 ? "" : app.getString(id);
    }

    /** The app's text of the given key with its %s filled in. */
    public static String getFormattedText(String key, Object... args) {
        return String.format(getText(key), args);
    }

    /** A server template with its {0}, {1} ... filled in. */
    public static String format(String template, Object... args) {
        return template == null ? "" : MessageFormat.format(template.replace("'", "''"), args);
    }
}
