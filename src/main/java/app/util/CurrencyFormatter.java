/*
 * Static helpers that turn prices into display strings or converted amounts, all reading the
 * shared session on CytavexApplication.sInstance: the exchange-rate list, the current rate, the
 * reference currency code, the currency symbol and the app language. Most formatters first divide
 * the price by the session's current exchange rate. They then use those session strings to choose
 * between a whole number and up to two fraction digits, and whether the symbol goes before or
 * after the number. Number text comes from NumberFormats.getNumberFormat, using the LocaleHelper
 * locale or Locale.getDefault. The conversion methods find the first CurrencyResponseModel
 * matching a from/to code pair and multiply or divide by its rate.
 */
package app.util;

import android.util.Log;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;

import com.annimon.stream.Stream;
import com.annimon.stream.Optional;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {
    public static String TURKISH_CURRENCY_SYMBOL = "";

    /**
     * Formats the price with at most maxLength fraction digits in the LocaleHelper locale, then
     * gives that number text and the symbol, in that order, to String.format as its arguments.
     */
    public static String formatPrice(double price, String symbol, int maxLength) {

        return "" +
                "" +
                "" + String.format("", formatFractionDigits(price, LocaleHelper.getLocale(), maxLength), symbol);
    }

    /**
     * Applies no exchange rate and adds no symbol; only the number of fraction digits is capped.
     */
    public static String formatDecimal(double amount, int maxLength) {
        return formatFractionDigits(amount, LocaleHelper.getLocale(), maxLength);
    }

    /**
     * The price is divided by the current rate only when the rate list is non-null and non-empty
     * and a current rate is present; for example, 300 with a rate of 30 becomes 10. The text
     * itself always comes from formatLocalSymbol.
     */
    public static String formatCurrency(double price) {
        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            if (CytavexApplication.sInstance.session.currentExchangeRate.isPresent()) {
                // This is double division, so a rate of 0 yields Infinity rather than an
                // exception.
                price = price / CytavexApplication.sInstance.session.currentExchangeRate.get().rate;
            }
        }
        if (CytavexApplication.sInstance.session.currencyReferenceCode.equals(app.util.TextFormatter.translate("abbreviation_turkish_lira"))
                || CytavexApplication.sInstance.session.currencyReferenceCode.equals("")) {
            return "" + formatLocalSymbol(price);

        } else {

            return "" + formatLocalSymbol(price);
        }

    }

    /**
     * Treats the price as an amount in the currency named by the translated lei abbreviation, and
     * converts and lays it out through formatWithCurrencyCode.
     */
    public static String formatWithLei(Double price) {
        return "" +
                "" + formatWithCurrencyCode(price,
                app.util.TextFormatter.translate("abbreviation_romanian_lei"));
    }

    /**
     * Unlike the formatters, this does not check the rate list first; only the presence of a
     * current rate decides. A null price is unboxed only when a rate is present.
     */
    public static Double convertRate(Double price) {
        if (CytavexApplication.sInstance.session.currentExchangeRate.isPresent()) {
            return price / (CytavexApplication.sInstance.session.currentExchangeRate.get().rate);
        } else {
            return price;
        }

    }

    /**
     * Divides by the first rate that goes from the reference code to the translated title code.
     * The fraction is then dropped: the Turkish lira branch rounds up first (10.2 gives 11), while
     * the other branch truncates with intValue (10.9 gives 10).
     */
    public static String formatAmount(Double price) {
        Optional<CurrencyResponseModel> currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                .filter(p -> p.from.equals(CytavexApplication.sInstance.session.currencyReferenceCode)
                        && p.to.equals(app.util.TextFormatter.translate("currency_abbreviation_title"))
                ).findFirst();
        if (currentRate.isPresent()) {
            price = price / currentRate.get().rate;
        }

        Locale localeET = new Locale("", "");
        // The hotel price filter reads the amount back, taking "." out as the thousands separator.
        DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(localeET);
        DecimalFormatSymbols symbols = amountFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        // getDecimalFormatSymbols returns a copy, so the '.' separator only takes effect once the
        // edited symbols are set back here.
        amountFormat.setDecimalFormatSymbols(symbols);
        if (CytavexApplication.sInstance.session.currencyReferenceCode.equals(app.util.TextFormatter.translate("abbreviation_turkish_lira"))) {
            // The int conversion clamps any value above Integer.MAX_VALUE to that limit.
            Double myNumber = Math.ceil(price.doubleValue());
            return "" + amountFormat.format(myNumber.intValue()
            ) + " " + "";
        } else {

            return "" + amountFormat.format(price.intValue()) + " " + CytavexApplication.sInstance.session.currencySymbol;
        }

    }

    /**
     * Formats in the default locale. The symbol comes after the number, separated by a space,
     * unless selectedAppLanguage equals the compared value, in which case the symbol comes first.
     */
    public static String formatLocalSymbol(double price) {
        if (!CytavexApplication.sInstance.session.selectedAppLanguage.equals("")) {
            return "" + formatLocale(price, Locale.getDefault()) + " " +
                    CytavexApplication.sInstance.session.currencySymbol;

        } else {
            return "" + CytavexApplication.sInstance.session.currencySymbol +
                    " " + "" +
                    formatLocale(price, Locale.getDefault());
        }
    }

    /**
     * Applies the same rate conversion as formatCurrency and adds no symbol. With showDecimal, the
     * symbol and language checks choose between a rounded whole number (12.6 gives 13) and the
     * default-locale format; without it, the default-locale format is always used.
     */
    public static String formatMaybeRounded(double price, boolean showDecimal) {
        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            if (CytavexApplication.sInstance.session.currentExchangeRate.isPresent()) {
                price = price / CytavexApplication.sInstance.session.currentExchangeRate.get().rate;
            }
        }
        if (showDecimal) {

            if (CytavexApplication.sInstance.session.currencySymbol.equals("")
                    && CytavexApplication.sInstance.session.selectedAppLanguage.equals("")) {

                // Math.round yields a long. Setting both the minimum and maximum fraction digits
                // to 0 prints it with no decimal part.
                return "" + formatFractionRange(Math.round(price), Locale.getDefault(), 0, 0);

            } else if (CytavexApplication.sInstance.session.currencySymbol.equals("")) {

                return "" + formatFractionRange(Math.round(price), Locale.getDefault(), 0, 0);
            } else if (CytavexApplication.sInstance.session.selectedAppLanguage.equals("")) {

                return "" + formatLocale(price, Locale.getDefault());

            } else {
                return "" + formatLocale(price, Locale.getDefault());
            }


        } else {
            return "" +
                    formatLocale(price, Locale.getDefault());
        }
    }

    /**
     * After conversion, a symbol-on-right language rounds up with ceil (10.2 gives "11" followed
     * by the symbol). Otherwise the value is truncated (10.9 gives 10), and the reference-code
     * check decides which side the symbol goes on.
     */
    public static String formatIntegerCurrency(Double price) {
        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            if (CytavexApplication.sInstance.session.currentExchangeRate.isPresent()) {
                price = price / CytavexApplication.sInstance.session.currentExchangeRate.get().rate;
            }
        }
        Locale localeET = new Locale("", "");
        if (CytavexApplication.sInstance.session.activeLanguage.currenciesSymbolOnRight) {
            Double myNumber = Math.ceil(price.doubleValue());
            return "" + NumberFormat.getNumberInstance(localeET).format(
                    myNumber.intValue()) + " " + CytavexApplication.sInstance.session.currencySymbol;

        } else {

            if (!CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
                    && !CytavexApplication.sInstance.session.currencyReferenceCode.equals("")) {
                return "" + CytavexApplication.sInstance.session.currencySymbol + " " +
                        NumberFormat.getNumberInstance(localeET).format(price.intValue());


            } else {
                return "" + NumberFormat.getNumberInstance(localeET).format(price.intValue()) + " " +
                        CytavexApplication.sInstance.session.currencySymbol;
            }


        }


    }

    /**
     * The price is taken as being in currencyCode and converted by convertToCurrency. The first
     * two branches put the symbol first and the last two put it after; the symbol check chooses
     * between a rounded whole number and up to two fraction digits.
     */
    public static String formatWithCurrencyCode(Double price, String currencyCode) {
        Double convertedPrice = convertToCurrency(price, currencyCode);
        if (CytavexApplication.sInstance.session.selectedAppLanguage.equals("")
                && CytavexApplication.sInstance.session.currencySymbol.equals("")
        ) {
            return "" + CytavexApplication.sInstance.session.currencySymbol + " " +
                    formatFractionRange(Math.round(convertedPrice),
                            Locale.getDefault(), 0, 0);

        } else if (CytavexApplication.sInstance.session.selectedAppLanguage.equals("")) {

            return "" + CytavexApplication.sInstance.session.currencySymbol + " " +
                    formatDecimal(convertedPrice, 2);

        } else if (CytavexApplication.sInstance.session.currencySymbol.equals("")) {

            return "" + formatFractionRange(Math.round(convertedPrice),
                    Locale.getDefault(), 0, 0) + " " + CytavexApplication.sInstance.session.currencySymbol;
        } else {
            return "" + formatDecimal(convertedPrice, 2) + " " + CytavexApplication.sInstance.session.currencySymbol;
        }
    }

    /**
     * Uses the NumberFormats format for the locale exactly as returned, with no fraction-digit
     * limits set here.
     */
    public static String formatLocale(double amount, Locale locale) {
        return NumberFormats.getNumberFormat(locale, false).format(amount);
    }

    /**
     * Makes the same whole-number or two-digit choice as formatWithCurrencyCode, but with no
     * conversion and no symbol.
     */
    public static String formatAuto(double amount) {

        if (CytavexApplication.sInstance.session.selectedAppLanguage.equals("") &&
                CytavexApplication.sInstance.session.currencySymbol.equals("")) {

            return formatFractionRange(Math.round(amount), Locale.getDefault(), 0, 0);
        } else if (CytavexApplication.sInstance.session.selectedAppLanguage.equals("")) {

            return formatDecimal(amount, 2);
        } else if (CytavexApplication.sInstance.session.currencySymbol.equals("")) {

            return formatFractionRange(Math.round(amount), Locale.getDefault(), 0, 0);
        } else {

            return formatDecimal(amount, 2);
        }
    }

    /**
     * A count of 1, 0 or a negative number returns the amount unchanged, so there is no division
     * by zero; for example, 100 split 4 ways gives 25, and 100 with a count of 0 gives 100.
     */
    public static double splitAmount(double amount, int count) {
        return count > 1 ? (amount / count) : amount;
    }

    public static String formatFractionDigits(double amount, Locale locale, int length) {
        NumberFormat numberFormat = NumberFormats.getNumberFormat(locale, false);
        numberFormat.setMaximumFractionDigits(length);
        return numberFormat.format(amount);
    }

    /**
     * After conversion, a symbol equal to the translated lira abbreviation gets no fraction digits
     * and any other symbol gets up to two. The symbol always trails the number.
     */
    public static String formatLiraSymbol(Double price) {
        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            if (CytavexApplication.sInstance.session.currentExchangeRate.isPresent()) {
                price = price / CytavexApplication.sInstance.session.currentExchangeRate.get().rate;
            }
        }
        Locale localeET = new Locale("", "");

        if (CytavexApplication.sInstance.session.currencySymbol.equals(app.util.TextFormatter.translate("abbreviation_turkish_lira"))
                ) {
            return "" + formatDecimal(price, 0) + " " + CytavexApplication.sInstance.session.currencySymbol;

        } else {
            return "" + formatDecimal(price, 2) + " " + CytavexApplication.sInstance.session.currencySymbol;
        }


    }

    /**
     * The maximum is set before the minimum, so if minLength exceeds maxLength, NumberFormat
     * raises the maximum to match; for example, (2, 0) shows exactly two digits.
     */
    public static String formatFractionRange(double amount, Locale locale, int minLength, int maxLength) {
        NumberFormat numberFormat = NumberFormats.getNumberFormat(locale, false);
        numberFormat.setMaximumFractionDigits(maxLength);
        numberFormat.setMinimumFractionDigits(minLength);
        return numberFormat.format(amount);
    }

    /**
     * Treats the price as euros, then converts it and lays it out through formatWithCurrencyCode.
     */
    public static String formatEuro(Double price) {
        return "" +
                "" + formatWithCurrencyCode(price,
                app.util.TextFormatter.translate("abbreviation_euro"));
    }

    /**
     * Multiplies by the first rate from currencyCode to the compared code and returns that product
     * immediately. Otherwise, unless the reference-code check returns the price as it is, the
     * value is rounded to a whole number by formatting it with no fraction digits and parsing the
     * text back.
     */
    public static Double convertAmount(Double price, String currencyCode) {

        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            Optional<CurrencyResponseModel> currentRate;

            currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                    .filter(p -> p.from.equals(currencyCode) && p.to.equals(""))
                    .findFirst();

            if (currentRate.isPresent()) {

                return (price) * (currentRate.get()).rate;
            } else {
                currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                        .filter(p -> p.from.equals(currencyCode) && p.to.equals(""))
                        .findFirst();

                if (currentRate.isPresent()) {
                    price = price * currentRate.get().rate;
                }

            }
        }

        if (!CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
                && !CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
                && !CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
        ) {
            return price;
        }

        return Double.parseDouble(formatDecimal(price, 0));
    }

    /**
     * Converts the amount from euros, then formats it without a symbol using formatAuto's layout.
     */
    public static String formatEuroValue(double amount) {
        Double newPrice = convertToCurrency(amount, app.util.TextFormatter.translate("abbreviation_euro"));
        return "" + formatAuto(newPrice);
    }

    /**
     * Converts a price given in currencyCode into the reference currency. When the reference code
     * is the title code, a single code-to-title rate is used. Otherwise a direct code-to-reference
     * rate is tried first, and failing that the price goes through the title currency: for
     * example, 10 with a code-to-title rate of 2 and a reference-to-title rate of 4 gives 10 * 2 /
     * 4 = 5.
     */
    public static Double convertToCurrency(Double price, String currencyCode) {

        if (CytavexApplication.sInstance.session.currencyResponseList != null && !CytavexApplication.sInstance.session.currencyResponseList.isEmpty()) {
            Optional<CurrencyResponseModel> currentRate;
            if (CytavexApplication.sInstance.session.currencyReferenceCode.equals(app.util.TextFormatter.translate("currency_abbreviation_title"))) {
                currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                        .filter(p -> p.from.equals(currencyCode) && p.to.equals(app.util.TextFormatter.translate("currency_abbreviation_title")))
                        .findFirst();
                if (currentRate.isPresent()) {
                    return price * currentRate.get().rate;
                }

            } else {
                // direct rate from the given currency to the reference currency
                currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                        .filter(p -> p.from.equals(currencyCode) && p.to.equals(CytavexApplication.sInstance.session.currencyReferenceCode))
                        .findFirst();
                if (currentRate.isPresent()) {
                    return price * (currentRate.get()).rate;
                }

                // otherwise convert through the title currency
                currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                        .filter(p -> p.from.equals(currencyCode) && p.to.equals(app.util.TextFormatter.translate("currency_abbreviation_title")))
                        .findFirst();

                if (currentRate.isPresent()) {
                    price = price * (currentRate.get().rate);
                }

                // If no code-to-title rate was found, the unconverted price is still divided by
                // this rate when it exists.
                currentRate = Stream.of(CytavexApplication.sInstance.session.currencyResponseList)
                        .filter(p -> p.from.equals(CytavexApplication.sInstance.session.currencyReferenceCode) && p.to.equals(app.util.TextFormatter.translate("currency_abbreviation_title")))
                        .findFirst();

                if (currentRate.isPresent()) {
                    return price / currentRate.get().rate;


                }
            }
        }

        // This is reached when the list is null or empty, or when no rate returned early.
        if (CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
                || CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
                || CytavexApplication.sInstance.session.currencyReferenceCode.equals("")
        ) {
            double modifiedPrice = 0;
            // If the locale-formatted text is not a plain number that parseDouble accepts, the
            // error is logged and 0 is returned.
            try {
                modifiedPrice = Double.parseDouble(formatLocale(price, Locale.getDefault()));

            } catch (NumberFormatException e) {

                Log.e("numberError", "error message: " + e);
            }

            return modifiedPrice;
        }


        return price;
    }


    /**
     * Splits on single spaces and keeps only the first two words, swapping them when
     * selectedAppLanguage equals the compared value; for example, "Hotel Price" becomes "Price
     * Hotel". Fewer than two words throws ArrayIndexOutOfBoundsException.
     */
    public static String swapWords(String translatedString) {
        String[] words = translatedString.split(" ");
        if (CytavexApplication.sInstance.session.selectedAppLanguage.equals(""))
            return words[1] + " " + words[0];
        else
            return words[0] + " " + words[1];
    }
}
