package app.core.data.locale;

import java.util.Locale;

/**
 * The locale the older program formats dates and texts in: Turkish unless the device speaks
 * another language.
 */
public final class LocaleProvider {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private LocaleProvider() {
    }

    public static Locale getLocale() {
        return isTurkish() ? TURKISH : Locale.getDefault();
    }

    public static boolean isTurkish() {
        return Locale.getDefault().getLanguage().startsWith("tr");
    }
}
