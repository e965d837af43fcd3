/*
 * Keeps the user's language and currency choice in the default SharedPreferences and builds a
 * Context whose resources use the chosen language. The string constants are language tags,
 * currency symbols and codes, and preference keys. getLocalizedContext reads the stored language,
 * trims it to two letters and passes it to setLocale. setLocale stores it back, switches the JVM
 * default Locale and the configuration, and informs the Application. LocaleHelper.getLocale reads
 * the same SELECTED_LANGUAGE key, so DateHelper's formatting follows whatever setLocale last
 * stored.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.cytavex.androidside.CytavexApplication;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public static final String TURKISH_LANG = "tr-TR";
    public static final String ENGLISH_LANG = "en-US";
    public static final String RUSSIAN_LANG = "ru-RU";
    public static final String GERMAN_LANG = "de-DE";
    public static final String FRENCH_LANG = "fr-FR";
    public static final String SPANISH_LANG = "es-ES";
    public static final String PORTUGUESE_LANG = "pt-PT";
    public static final String BULGARIAN_LANG = "bg-BG";
    public static final String ROMANIAN_LANG = "ro-RO";
    public static final String BRAZILIAN_PORTUGUESE_LANG = "pt-BR";
    public static final String SEBRIAN_LANG = "sr-SR";
    public static final String MEXICAN_SPANISH = "es-MX";
    public static final String POLISH_LANG = "pl-PL";

    public static final String TURKISH_LIRA_SYMBOL = "TL";
    public static final String TURKISH_LIRA_SYMBOL_SECOND = "TRY";
    public static final String ROMANIAN_SYMBOL = "lei";
    public static final String EURO_SYMBOL = "€";
    public static final String EURO_CURRENCY_SYMBOL = "EUR";
    public static final String BULGARIAN_LEV_SYMBOL = "лв";
    public static final String RUSSIAN_RUBLE_SYMBOL = "₽";
    public static final String RUSSIAN_RUBLE_SHORT = "RUB";
    public static final String BULGARIAN_LEV_SHORT = "BGN";
    public static final String RUMEN_LEYI_SYMBOL = "RON";
    public static final String DOLLAR_SYMBOL = "$";
    public static final String MEXICAN_PESO_SHORT = "MXN";
    public static final String MEXICAN_PESO_SYMBOL = "$";
    public static final String ROMANIAN_CURRENCY_SYMBOL = "RON";
    public static final String AMERICAN_DOLAR_SYMBOL = "USD";
    public final static String JORDANIAN_DINAR = "JOD";
    public final static String SAUDI_RIAL = "SAR";

    public static final String LANGUAGE_REQUEST = "ActiveAndroidCytavex";
    /**
     * APP_LANGUAGE and SELECTED_LANGUAGE are separate preference entries, each read by its own
     * getter.
     */
    public static final String APP_LANGUAGE = "Locale.Helper.App.Language";
    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    public static final String SELECTED_CURRENCY = "Locale.Helper.Selected.CURRENCY";
    public static final String SELECTED_CURRENCY_SYMBOL = "Locale.Helper.Selected.CURRENCY.Symbol";

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static void saveAppLanguage(Context context, String language) {
        SharedPreferences sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefsEditor.edit();
        editor.putString(APP_LANGUAGE, language);
        // apply writes to disk asynchronously, but the in-memory value is visible to readers
        // straight away.
        editor.apply();
    }

    public static String getAppLanguage(Context context, String defaultLanguage) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(APP_LANGUAGE, defaultLanguage);
    }

    public static String getSelectedLanguage(Context context) {
        // Falls back to the device's bare language code, such as "en", when nothing is stored, so
        // callers may get a code rather than a tag like "en-US".
        String defaultLanguage = Locale.getDefault().getLanguage();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(SELECTED_LANGUAGE, defaultLanguage);
    }

    public static void saveSelectedCurrency(Context context, String currency, String symbol) {
        SharedPreferences sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefsEditor.edit();
        editor.putString(SELECTED_CURRENCY, currency);
        editor.putString(SELECTED_CURRENCY_SYMBOL, symbol);
        editor.apply();
    }


    public static ContextWrapper getLocalizedContext(final Context context, String defaultLanguage) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String selectLanguage = sharedPreferences.getString(SELECTED_LANGUAGE, defaultLanguage);
        // Keeps the first two characters, so "de-DE" becomes "de". A stored or default value
        // shorter than two characters throws StringIndexOutOfBoundsException.
        selectLanguage = selectLanguage.substring(0, 2);
        return setLocale(context, selectLanguage);
    }

    public static ContextWrapper setLocale(Context context, final String inputLanguage) {
        SharedPreferences sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefsEditor.edit();
        // The given language is stored even when it is empty or equals the current one, replacing
        // any full tag stored before.
        editor.putString(SELECTED_LANGUAGE, inputLanguage);
        editor.apply();

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale newLocale;
        Locale currentLocale;
        // From API 25 on, the first entry of the locale list is read; on API 24 and earlier, the
        // single configuration.locale field.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N) {
            currentLocale = configuration.getLocales().get(0);
        } else {
            currentLocale = configuration.locale;
        }

        // Only a non-empty language that differs from the current one changes the JVM default
        // Locale and the configuration. Otherwise the configuration is applied unchanged.
        if (!(inputLanguage.equals("")) && !currentLocale.getLanguage().equals(inputLanguage)) {
            newLocale = new Locale(inputLanguage);
            Locale.setDefault(newLocale);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                configuration.setLocale(newLocale);
            } else {
                configuration.locale = newLocale;
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From API 24 on, a new Context carries the configuration and the passed-in one is
            // left untouched. Before that, the shared Resources are updated in place.
            context = context.createConfigurationContext(configuration);
        } else {
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }

        //for if there are application-wide usages of locale
        Application app = CytavexApplication.sInstance;
        if (null != app) {
            // Hands the same configuration to the running Application so its own configuration
            // handling sees the new locale. This is skipped before the application instance is
            // set.
            app.onConfigurationChanged(configuration);
        }

        return new LocaleContextWrapper(context);
    }
}
