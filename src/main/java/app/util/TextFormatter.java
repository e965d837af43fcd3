/*
 * Holds static text helpers used across the app: locale-robust substring checks, HTML stripping,
 * word capitalization, number and list formatting, and small JSON and error helpers. Localized
 * strings flow from translate or either getLocalizedText overload into resolveLocalizedText, which
 * searches the session's localization list first and falls back to bundled string resources
 * through getStringResource, stripping HTML through stripHtml when asked. buildFlightStatusMessage
 * turns the session's pending purchase requests into one formatted, HTML-rendered message. The
 * only shared state is read from CytavexApplication.sInstance and its session, so those must be
 * initialized before any localization call.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.Passenger;

import app.localization.db.LocalizationText;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields and no instance state; every method is static and either works on its arguments
 * alone or reads the application singleton.
 */
public class TextFormatter {
    // Compares in both English and root locale, lower and upper case
    public static boolean containsIgnoreCase(String string, String substring) {
        // Starts false so that a null string or a null substring returns false instead of
        // throwing.
        boolean contained = false;
        if (string != null && substring != null){
            // Any one of the four case foldings matching is enough. For example, "Straße" contains
            // "STRASSE" only through the upper-case checks, because upper-casing turns ß into "SS"
            // while lower-casing keeps ß, so "straße" does not contain "strasse".
            if (string.toLowerCase(Locale.ENGLISH).contains(substring.toLowerCase(Locale.ENGLISH)) || string.toUpperCase(Locale.ENGLISH).contains(substring.toUpperCase(Locale.ENGLISH))
                    || string.toLowerCase(new Locale("", "")).contains(substring.toLowerCase(new Locale("", ""))) || string.toUpperCase(new Locale("", "")).contains(substring.toUpperCase(new Locale("", "")))) {
                contained = true;
            }
        }

        return contained;
    }

    /**
     * Uses the application instance as context and always strips HTML, because the two-argument
     * getLocalizedText passes true.
     */
    public static String translate(String text){
        return TextFormatter.getLocalizedText(CytavexApplication.sInstance, text);
    }

    /**
     * Returns a boxed Boolean. Null and "" give true, but whitespace such as " " gives false,
     * because nothing is trimmed.
     */
    public static Boolean isNullOrEmpty(String text){
        if(text == null){
            return true;
        }
        return text.isEmpty();
    }

    public static String stripHtml(String html) {
        // API 24 and above need an explicit mode flag. Older releases only have the one-argument
        // form. Both return a Spanned whose toString keeps the text and drops the tags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * Returns null or "" unchanged. Otherwise it upper-cases the first character and every
     * character that follows whitespace, and leaves the rest as they are, so "hello  wORLD"
     * becomes "Hello  WORLD".
     */
    public static String capitalizeWords(String str){
        if(str == null || str.isEmpty()) return str;

        char[] arr = str.toCharArray();

        // Applied even when the first character is not a letter, in which case toUpperCase returns
        // it unchanged.
        arr[0] = Character.toUpperCase(arr[0]);

        for(int i = 1; i < arr.length; i++){
            // Looks at the previous character in the array being edited. That is still correct
            // because upper-casing never turns a character into whitespace or out of it.
            if(Character.isWhitespace(arr[i - 1])){
                arr[i] = Character.toUpperCase(arr[i]);
            }
        }

        return new String(arr);
    }

    public static String getStringResource(Context context, String name){
        Resources resources = context.getResources();
        // Resolves the resource by name at run time. An unknown name gives id 0, and getString
        // then throws Resources.NotFoundException, so every caller's fallback depends on the key
        // existing as a string resource.
        int resId = resources.getIdentifier(name, "string", context.getPackageName());
        return resources.getString(resId);
    }

    /**
     * Resolves a key in this order: the first session entry whose key equals the key exactly, if
     * its value is non-empty; otherwise the bundled resource named by the trimmed key. A value
     * containing "%@" is then replaced by the resource. Finally the value is HTML-stripped or
     * checked for emptiness, and the resource is used again when the result is empty.
     */
    public static String resolveLocalizedText(Context context, String key, boolean stripHtml) {
        String value;
        // The selected language is applied to the context before any lookup, so every resource
        // fallback below is read in that language; with no selection the caller's context is used
        // as given.
        String newLanguage = LocaleContextWrapper.getSelectedLanguage(context);
        if (!TextUtils.isEmpty(newLanguage)) {
            context = LocaleContextWrapper.setLocale(context, newLanguage);
        }

        // Prefer the session's localization text, fall back to the bundled string resource
        Optional localizationText = Stream.of(
                CytavexApplication.sInstance.session.localizationTextResponse)
                .filter(text -> text.key.equals(key)).findFirst();

        // The Optional is raw, so the element has to be cast back to LocalizationText. An entry
        // that exists but has an empty value counts as missing.
        if (localizationText.isPresent() && !TextUtils.isEmpty(((LocalizationText) localizationText.get()).value)) {
            value = ((LocalizationText) localizationText.get()).value;
        } else {
            // Trims the key only for the resource lookup; the session match above compares the
            // untrimmed key.
            value = TextFormatter.getStringResource(context, key.trim());
        }
        // Any value carrying the "%@" marker, even a non-empty one from the session, is dropped in
        // favour of the bundled resource. The resource itself is not checked for the marker again.
        if(value.contains("%@")){
            value = TextFormatter.getStringResource(context, key.trim());
        }

        if(stripHtml){
            // Strips once to test for emptiness and again below to keep the result. When the
            // stripped session or resource text is empty, the stripped bundled resource is used
            // instead.
            if(TextUtils.isEmpty(TextFormatter.stripHtml(value))){
                value = TextFormatter.stripHtml(TextFormatter.getStringResource(context, key.trim()));
            }else{
                value = TextFormatter.stripHtml(value);
            }
        }else{
            // Without stripping, only a plain empty value triggers the resource fallback. Markup
            // is returned untouched.
            if(TextUtils.isEmpty(value)){
                value = TextFormatter.getStringResource(context, key.trim());
            }
        }
        return value;
    }

    /**
     * "A", "B" gives "A - B". A null argument is written as "null" by string concatenation, and
     * the trailing "" changes nothing.
     */
    public static String joinWithDash(String value1, String value2){
        return value1 + " - " + value2 + "";
    }

    public static String getLocalizedText(Context context, String key) {
        // Always strips HTML; use the overload with a boolean to keep markup.
        return resolveLocalizedText(context, key, true);
    }

    public static String getLocalizedText(String key, boolean stripHtml) {
        return resolveLocalizedText(CytavexApplication.sInstance, key, stripHtml);
    }

    /**
     * Builds the status message from session.tempMuttasRequestForFlightPurchase. The list size,
     * one to four, picks the template family. The first entry's isTowardsAirport picks the plain
     * or the "_to" variant. An entry with a zero ticketCount is left out, which moves the message
     * down to the template for one fewer direction. Each shown entry fills airportName,
     * stopLocation and ticketCount in that order, and status always fills the last placeholder.
     */
    public static Spanned buildFlightStatusMessage(Context context, CytavexSession session, String status) {
        // Stays null when the list has zero or more than four entries, because no case of the
        // switch matches; callers must handle a null result.
        Spanned error = null;
        switch (session.tempMuttasRequestForFlightPurchase.size()){
            case 1:
                // With one entry the direction flag alone picks the template, and a zero
                // ticketCount is still shown as "0".
                error = session.tempMuttasRequestForFlightPurchase.get(0).isTowardsAirport ? Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), status)) :
                        Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), status));
                break;
            case 2:
                // Only entry 0's direction is consulted; the direction of later entries never
                // changes the template.
                if(session.tempMuttasRequestForFlightPurchase.get(0).isTowardsAirport){
                    // The branches are tried in order, so only the first zero-count entry they
                    // find is left out. With counts 0 and 0, the second test matches first and
                    // entry 0 is shown alone with "0".
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }
                }else{
                    // Mirrors the towards-airport branch above but uses the "_to" templates for
                    // both the two-direction and the single-direction messages.
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_single_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }
                }
                break;
            case 3:
                if(session.tempMuttasRequestForFlightPurchase.get(0).isTowardsAirport){
                    // Example: counts 2, 0, 1 skip this test and the entry-0 test, then match the
                    // entry-1 test, giving the two-direction template with airportName0,
                    // stopLocation0, "2", airportName2, stopLocation2, "1", status.
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(2).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        // Drops entry 0 and renders entries 1 and 2. If another count is also
                        // zero, that entry is still rendered with "0".
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }
                }else{
                    // Same order of zero checks as the towards-airport case, filled into the "_to"
                    // templates.
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(2).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_second_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), status));
                    }
                }
                break;
            case 4:
                if(session.tempMuttasRequestForFlightPurchase.get(0).isTowardsAirport){
                    // Four directions follow the same pattern: all counts non-zero use the
                    // four-direction template, and otherwise the first zero-count entry found is
                    // omitted from a three-direction template.
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(2).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(3).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_fourth_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        // Entry 0 has no tickets, so entries 1, 2 and 3 fill the three-direction
                        // placeholders in their list order.
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }
                }else{
                    // Same four-entry logic as above, using the "_to" template variants.
                    if (session.tempMuttasRequestForFlightPurchase.get(0).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(1).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(2).ticketCount != 0 && session.tempMuttasRequestForFlightPurchase.get(3).ticketCount != 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_fourth_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(3).airportName, session.tempMuttasRequestForFlightPurchase.get(3).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount), status));
                    }else if(session.tempMuttasRequestForFlightPurchase.get(3).ticketCount == 0){
                        error = Html.fromHtml(String.format(context.getString(R.string.muttas_status_payment_third_direction_success_to), session.tempMuttasRequestForFlightPurchase.get(0).airportName, session.tempMuttasRequestForFlightPurchase.get(0).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(0).ticketCount), session.tempMuttasRequestForFlightPurchase.get(1).airportName, session.tempMuttasRequestForFlightPurchase.get(1).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(1).ticketCount), session.tempMuttasRequestForFlightPurchase.get(2).airportName, session.tempMuttasRequestForFlightPurchase.get(2).stopLocation, String.valueOf(session.tempMuttasRequestForFlightPurchase.get(2).ticketCount), status));
                    }
                }
                break;
        }

        // Html.fromHtml has already rendered any markup in the chosen template, so the caller
        // receives a styled Spanned and no plain string.
        return error;
    }

    /**
     * Maps a rating to a translated title through closed ranges checked top to bottom. Values in
     * the gaps between ranges, such as 8.45 or 8.95, and anything below 6 or above 10, return "".
     * A null rating throws when it is unboxed for the first comparison.
     */
    public static String getRatingTitle(Double rating){
        if(rating >= 9 && rating <= 10){
            return TextFormatter.translate("extraordinary_title");
        }else if(rating >= 8.5 && rating <= 8.9){
            return TextFormatter.translate("wonderful_title");
        }else if(rating >= 8 && rating <= 8.4){
            return TextFormatter.translate("very_good_title");
        }else if(rating >= 7 && rating <= 7.9){
            return TextFormatter.translate("good_title");
        }else if(rating >= 6 && rating <= 6.9){
            return TextFormatter.translate("normal_title");
        }

        return "";
    }

    public static String formatText(String value){
        // Concatenation turns a null value into the text "null" instead of throwing.
        return "" + value;
    }

    /**
     * Counts each passenger by the gender flag: false counts toward the first number, while true
     * and null both count toward the second. For example, flags false, true, null give "1/2". An
     * empty list gives "0/0", and a null list throws.
     */
    public static String getPassengerGenderRatio(List<Passenger> passengers){
        int male = 0, female = 0;
        for(int i = 0; i < passengers.size(); i++){
            // The null check keeps a missing gender from being unboxed, which would otherwise
            // throw.
            if(passengers.get(i).gender != null && !passengers.get(i).gender){
                male++;
            }else{
                female++;
            }
        }

        return String.valueOf(male + "/" + female);
    }

    public static String formatThreeValues(double firstValue, double secondValue, double thirdValue){
        // The pattern always gives two decimals with half-even rounding, so 1.5, 2 and 3.456
        // format as "1.50 - 2.00 - 3.46".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String firstFormatted = decimalFormat.format(firstValue);
        String secondFormatted = decimalFormat.format(secondValue);
        String thirdFormatted = decimalFormat.format(thirdValue);
        // DecimalFormat follows the default locale, which may use a comma as the decimal
        // separator. The replace makes the output always use a dot, and because the pattern has no
        // grouping, no other comma can appear.
        StringBuilder builder = new StringBuilder().append(firstFormatted.replace(",", ".")).append(" - ")
                .append(secondFormatted.replace(",", ".")).append(" - ");

        return builder.append(thirdFormatted.replace(",", ".")).toString();
    }


    /**
     * Moves the given calendar by amount in field (the last day a picker may offer) and returns a
     * new date picker sheet for it.
     */
    public static com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet createDatePicker(java.util.Calendar calendar, int field, int amount) {
        // Changes the caller's Calendar in place, so the caller sees the shifted date afterwards.
        // The returned sheet is created without being given the calendar here.
        calendar.add(field, amount);
        return new com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet();
    }



    /** The object at data/body/part/result of a Masterpass service reply. */
    public static org.json.JSONObject getNestedObject(org.json.JSONObject json, String first, String second, String third, String fourth) throws org.json.JSONException {
        // Each getJSONObject throws JSONException when its key is missing or not an object, so a
        // missing level fails the whole call instead of returning null.
        return json.getJSONObject(first).getJSONObject(second).getJSONObject(third).getJSONObject(fourth);
    }

    /** Copies the reference, code and description of a Masterpass fault into the error, where present. */
    public static void fillServiceError(org.json.JSONObject fault, String refNoKey, pelriren.masterpass.response.ServiceError error, String codeKey, String descKey) throws org.json.JSONException {
        // Each of the three fields is copied only when its key is present, so absent keys leave
        // whatever the error already held.
        if (fault.has(refNoKey)) {
            error.setRefNo(fault.getString(refNoKey));
        }
        if (fault.has(codeKey)) {
            error.setResponseCode(fault.getString(codeKey));
        }
        if (fault.has(descKey)) {
            error.setResponseDesc(fault.getString(descKey));
        }
    }

    /**
     * Gives the error the code; true when the exception brings no message of its own, so the
     * code's description is to be shown.
     */
    public static boolean applyErrorCode(pelriren.masterpass.util.InternalErrorCodes code, pelriren.masterpass.response.InternalError error, Exception exception) {
        // The code's name is set on the error before the message is checked, so the error carries
        // it whatever this method returns.
        error.setErrorCode(code.getName());
        // A null and an empty message both count as no message.
        return exception.getMessage() == null || exception.getMessage().isEmpty();
    }

    public static StringBuilder newBuilder(String text) {
        // The builder starts with the given text, so later appends extend it; a null text throws
        // NullPointerException from the StringBuilder constructor.
        return new StringBuilder(text);
    }
}
