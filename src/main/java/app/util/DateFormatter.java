package app.util;

import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Formatting and look-up helpers shared by the screens (flight: airline and airport look-up by
 * code in the lists the journey search returns, and flight durations).
 */
public class DateFormatter {

    /**
     * The airline stored under the given code, or null when the list holds none.
     */
    public static Airline findAirline(String code, List<KeyValueModelTwoType<String, Airline>> airlines) {
        if (code == null || airlines == null) {
            return null;
        }
        for (KeyValueModelTwoType<String, Airline> airline : airlines) {
            if (code.equals(airline.key)) {
                return airline.value;
            }
        }
        return null;
    }

    /**
     * The airport stored under the given code, or null when the list holds none.
     */
    public static Airport findAirport(String code, List<KeyValueModelTwoType<String, Airport>> airports) {
        if (code == null || airports == null) {
            return null;
        }
        for (KeyValueModelTwoType<String, Airport> airport : airports) {
            if (code.equals(airport.key)) {
                return airport.value;
            }
        }
        return null;
    }

    /**
     * A server duration ("d.HH:mm:ss" or "HH:mm:ss") as hours and minutes, e.g. "1.02:30:00" gives
     * "26sa 30dk" with the translated hour and minute symbols. Zero hours or minutes are left out.
     */
    public static String formatDuration(String duration) {
        if (duration == null || !duration.contains(":")) {
            return "";
        }
        long hours = 0;
        String time = duration;
        int dot = duration.indexOf('.');
        if (dot >= 0 && dot < duration.indexOf(':')) {
            hours = Long.parseLong(duration.substring(0, dot)) * 24;
            time = duration.substring(dot + 1);
        }
        String[] parts = time.split(":");
        hours += Long.parseLong(parts[0]);
        long minutes = Long.parseLong(parts[1]);
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append(TextFormatter.translate("hour_symbol"));
        }
        if (minutes > 0) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(minutes).append(TextFormatter.translate("minute_symbol"));
        }
        return builder.toString();
    }

    /**
     * Compares dotted version names part by part as numbers: 1 when the first is newer, -1 when
     * it is older, 0 when they are equal (a missing part counts as 0).
     */
    public static int compareVersions(String first, String second) {
        String[] firstParts = first.trim().split("\\.");
        String[] secondParts = second.trim().split("\\.");
        int length = Math.max(firstParts.length, secondParts.length);
        for (int i = 0; i < length; i++) {
            int firstPart = i < firstParts.length ? Integer.parseInt(firstParts[i].trim()) : 0;
            int secondPart = i < secondParts.length ? Integer.parseInt(secondParts[i].trim()) : 0;
            if (firstPart != secondPart) {
                return firstPart > secondPart ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The warning for a departure in the small hours: it names the evening before and the day of
     * the departure, in the "journey_list_next_day_header" text (e.g. Friday, Saturday).
     */
    public static String formatNextDayText(Date date, Context context, boolean capitalize) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", LocaleHelper.getLocale());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String departureDay = dayFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, -1);
        String eveningDay = dayFormat.format(calendar.getTime());
        if (capitalize && !eveningDay.isEmpty()) {
            eveningDay = eveningDay.substring(0, 1).toUpperCase(LocaleHelper.getLocale()) + eveningDay.substring(1);
        }
        return String.format(TextFormatter.translate("journey_list_next_day_header"), eveningDay, departureDay);
    }

    /**
     * The phone number as the alert requests send it: the digits of the input only, without the
     * spaces and brackets of the input mask.
     */
    public static String formatPhone(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /** The phone number as the Masterpass wallet takes it: its digits only. */
    public static String formatMsisdn(String msisdn) {
        return msisdn.replaceAll("[^0-9]", "");
    }

    /**
     * The phone codes of the countries as a JSON array of {Value: "+90", Text: country name, Code:
     * "TR", Selected: false}, sorted by name, for the phone code pickers.
     */
    public static String getPhoneCodes(android.content.Context context) {
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        java.util.List<String> regions = new java.util.ArrayList<>(phoneUtil.getSupportedRegions());
        java.util.Collections.sort(regions, (a, b) -> new java.util.Locale("", a).getDisplayCountry().compareTo(new java.util.Locale("", b).getDisplayCountry()));
        org.json.JSONArray codes = new org.json.JSONArray();
        try {
            for (String region : regions) {
                org.json.JSONObject code = new org.json.JSONObject();
                code.put("Value", "+" + phoneUtil.getCountryCodeForRegion(region));
                code.put("Text", new java.util.Locale("", region).getDisplayCountry());
                code.put("Code", region);
                code.put("Selected", false);
                codes.put(code);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return codes.toString();
    }

    /** The Masterpass phone number of an input with its country dial code: the code's digits, then the number's. */
    public static String formatMsisdn(String phone, String dialCode) {
        return formatMsisdn(dialCode + phone);
    }

    /**
     * A day name for the "journey_list_next_day_header" text: with a capital first letter when it
     * opens the sentence, as it is otherwise.
     */
    public static String formatDayName(String dayName, boolean capitalize) {
        if (capitalize && !dayName.isEmpty()) {
            return dayName.substring(0, 1).toUpperCase(LocaleHelper.getLocale()) + dayName.substring(1);
        }
        return dayName;
    }

    /**
     * One part of a full name: the first name is all before the last space, the last name the
     * word after it. A name of one word is the first name and has an empty last name.
     */
    public static String getNamePart(String fullName, boolean firstPart) {
        String name = fullName.trim();
        int spaceIndex = name.lastIndexOf(' ');
        if (spaceIndex < 0) {
            return firstPart ? name : "";
        }
        return firstPart ? name.substring(0, spaceIndex).trim() : name.substring(spaceIndex + 1);
    }
}
