package app.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats of a locale: a currency format when isCurrency, else the plain number format.
 */
public class NumberFormats {

    public static NumberFormat getNumberFormat(Locale locale, boolean isCurrency) {
        return isCurrency ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getNumberInstance(locale);
    }
}
