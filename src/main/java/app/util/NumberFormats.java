package app.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats of a locale: a currency format when isCurrency, else the plain number format with
 * two decimals (1.450,00 in Turkish), which the price views split at the decimal separator; callers
 * set other fraction digits themselves.
 */
public class NumberFormats {

    public static NumberFormat getNumberFormat(Locale locale, boolean isCurrency) {
        if (isCurrency) {
            return NumberFormat.getCurrencyInstance(locale);
        }
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format;
    }
}
