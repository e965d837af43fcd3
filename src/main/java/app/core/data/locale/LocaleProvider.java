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

    /**
     * The phone numbers in a text written in international form: a number starting with a 0 gets
     * the country prefix in its place ("0212 555 12 12" with "+9" gives "+90 212 555 12 12"); the
     * country (an ISO 3166 three-letter code such as "tur") tells how numbers are written there.
     */
    public static String formatPhoneNumbers(String text, String prefix, String country) {
        if (text == null) {
            return null;
        }
        String region = "TR";
        for (String code : Locale.getISOCountries()) {
            if (new Locale("", code).getISO3Country().equalsIgnoreCase(country)) {
                region = code;
            }
        }
        com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        StringBuilder result = new StringBuilder();
        int last = 0;
        for (com.google.i18n.phonenumbers.PhoneNumberMatch match : util.findNumbers(text, region)) {
            result.append(text, last, match.start());
            String raw = match.rawString().trim();
            result.append(raw.startsWith("0")
                    ? util.format(match.number(), com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                    : raw);
            last = match.end();
        }
        result.append(text.substring(last));
        return result.toString();
    }
}
