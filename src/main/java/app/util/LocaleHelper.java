/*
 * Derives the Locale used for date formatting, and the site base URL, from the language stored by
 * LocaleContextWrapper.
 */
package app.util;

import com.cytavex.androidside.CytavexApplication;

import java.util.Locale;

public class LocaleHelper {

    public static Locale getLocale() {
        if(CytavexApplication.sInstance != null) {
            String selectedLanguage = LocaleContextWrapper.getSelectedLanguage(CytavexApplication.sInstance);
            return new Locale(selectedLanguage);
        } else {
            // Before the application instance exists, Turkish in Turkey is used.
            return new Locale("tr", "TR");
        }
    }

    public static String getBaseUrl() {
        String language = LocaleContextWrapper.getSelectedLanguage(CytavexApplication.sInstance);
        // Only the two-letter code decides. "tr" gets the site root, and any other code, such as
        // "de", gets the root followed by "de/".
        language = language.substring(0, 2);
        if (language.equals("tr")) {
            return "https://www.ticketing.example/";
        } else {
            return "https://www.ticketing.example/" + language + "/";
        }
    }
}
