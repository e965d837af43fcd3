/*
 * Static helpers that parse, format, shift and compare java.util.Date and Calendar values. Most of
 * them build a fresh SimpleDateFormat or Calendar with LocaleHelper.getLocale(), so month and
 * weekday names follow the language the user selected. truncateToDay, isSameDay and isTomorrow
 * instead use the device default calendar. No formatter or calendar is shared between calls. Parse
 * failures are handled in three ways: parseDate and the string converters print the stack trace
 * and return null, parseDateTime declares ParseException, and parseDateUnchecked rethrows it
 * undeclared. The night windows from getDayRange and getDayBounds line up with the hours
 * isNightTime accepts, from 22:00 on and before 05:00.
 */
package app.util;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateHelper {

    public static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format, LocaleHelper.getLocale()).format(date);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Parses a yyyy-MM-dd'T'HH:mm:ss timestamp, formats it with format, then parses that text
     * back. Any field the pattern lacks is reset along the way: with "dd MMMM yyyy HH:mm", a value
     * with 45 seconds comes back with 0 seconds.
     */
    public static Date reformatTimestamp(String dateStr, String format) {
        return parseDateUnchecked(formatDateWithPattern(parseDate(dateStr, "yyyy-MM-dd'T'HH:mm:ss"), format), format);
    }

    /**
     * Parses the text in the given format; unlike parseDate a failure is thrown to the caller.
     */
    public static Date parseDateTime(String dateStr, String format) throws ParseException {
        return new SimpleDateFormat(format, LocaleHelper.getLocale()).parse(dateStr);
    }

    /**
     * Returns null when the text does not match format, so callers must check the result before
     * using it.
     */
    public static Date parseDate(String dateStr, String format) {
        Date d;
        try {
            d = new SimpleDateFormat(format, LocaleHelper.getLocale()).parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            d = null;
        }
        return d;
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    //Thursday vs.
    public static String getWeekdayName(Date date) {
        return new SimpleDateFormat("EEEE", LocaleHelper.getLocale()).format(date);
    }

    //1-12
    public static int getMonthNumber(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        // Calendar.MONTH counts January as 0, hence the added 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String getMonthName(Date date) {
        return new SimpleDateFormat("MMMM", LocaleHelper.getLocale()).format(date);
    }


    /**
     * Night window for the given day, from 22:00 on date to 05:00 on the next calendar day. In
     * both ends atHour zeroes the minutes, seconds and milliseconds.
     */
    public static Pair<Date, Date> getDayRange(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        // add rolls over month and year ends, so the last day of a month leads to 05:00 on the
        // first day of the next.
        calendar.add(Calendar.DATE, 1);
        return new Pair<>(atHour(date, 22), atHour(calendar.getTime(), 5));
    }

    public static String formatHourMinute(Date date) {
        // Passing a null zone makes formatTimeInZone keep the formatter's default time zone.
        return formatTimeInZone(date, null);
    }

    /**
     * Runs from midnight to 05:00 of the same day, the early-morning part of the night that
     * isNightTime also covers.
     */
    public static Pair<Date, Date> getDayBounds(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date start = calendar.getTime();
        Date end = atHour(date, 5);
        return new Pair<>(start, end);
    }

    //Eg. 1984
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    //figure out if the date hour is 10pm or later
    public static boolean isLateHour(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        return hour >= 22;
    }

    //figure out if the date hour is between 0-4 or 10pm or later
    public static boolean isNightTime(Date date) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        boolean isness = hour >= 0 && hour <= 4;

        return isness || isLateHour(date);
    }

    public static boolean isToday(Date date) {

        // DateUtils.isToday compares against the current day in the device's default time zone.
        return DateUtils.isToday(date.getTime());
    }

    /**
     * Returns null when inputDateTime does not match inPutPattern.
     */
    public static String convertDateFormat(String inputDateTime, String inPutPattern, String outPutPattern) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inPutPattern, LocaleHelper.getLocale());
            SimpleDateFormat outPutDateFormat = new SimpleDateFormat(outPutPattern, LocaleHelper.getLocale());

            Date date = simpleDateFormat.parse(inputDateTime);
            return outPutDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, LocaleHelper.getLocale()).format(date);
    }

    public static int daysBetween(Date start, Date end) {
        // Integer division of the millisecond gap by 86,400,000 truncates toward zero. A gap of 36
        // hours gives 1, and it gives −1 when end is 36 hours before start.
        return (int) ((end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Uses the device default calendar and time zone, not LocaleHelper's locale. clear() zeroes
     * every field first, so hour, minute, second and millisecond come out as 0.
     */
    public static Date truncateToDay(Date date) {
        Calendar source = Calendar.getInstance();
        source.setTime(date);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, source.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, source.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, source.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Compares the year, month and day of both instants in the default time zone and ignores the
     * time of day.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date2.getTime());
        int day1 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.MONTH);
        int day3 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(date1.getTime());
        int day4 = calendar.get(Calendar.YEAR);
        int day5 = calendar.get(Calendar.MONTH);
        int day6 = calendar.get(Calendar.DAY_OF_MONTH);
        return (day1 == day4 && day2 == day5 && day3 == day6);
    }

    /**
     * Unlike parseDate, this never returns null on bad input. The ParseException reaches the
     * caller through sneakyRethrow without being declared, so a caller that wants to handle it has
     * to catch Exception.
     */
    public static Date parseDateUnchecked(String dateStr, String format) {
        Date d;
        try {
            d = new SimpleDateFormat(format, LocaleHelper.getLocale()).parse(dateStr);
        } catch (Throwable t) {
            // Writing throw before the call tells the compiler this block cannot complete
            // normally. sneakyRethrow itself always throws.
            throw sneakyRethrow(t);
        }
        return d;
    }

    public static String formatIsoDateTime(Calendar calendar) {
        // The time part always comes out as 00:00:00, because truncateToDay drops it first.
        return formatDateWithPattern(truncateToDay(calendar.getTime()), "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String formatIsoDateTime(Date date) {
        return formatDateWithPattern(truncateToDay(date), "yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * Keeps the current time of day. A negative days value moves back in time.
     */
    public static Date dateAfterDays(int days) {
        Date today = new Date();
        Calendar cal = Calendar.getInstance(LocaleHelper.getLocale());
        cal.setTime(today);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    public static String formatDayMonthYear(Calendar calendar) {
        return formatDateWithPattern(truncateToDay(calendar.getTime()), "dd MMMM yyyy");
    }

    /**
     * A null or empty zone keeps the default zone. TimeZone.getTimeZone falls back to GMT for an
     * ID it does not recognise.
     */
    public static String formatTimeInZone(Date date, String intendedTimezone) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale());

        if (!TextUtils.isEmpty(intendedTimezone)) {
            outputFormat.setTimeZone(TimeZone.getTimeZone(intendedTimezone));
        }

        return outputFormat.format(date);
    }

    /**
     * Returns null when dateStr is not in the yyyy-MM-dd'T'HH:mm:ss form.
     */
    public static String convertIsoToTime(String dateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale());
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale());

        String output = null;
        try {
            Date date = inputFormat.parse(dateStr);
            output = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    //1.05:00:00
    //05:00:00
    public static String[] splitTimeParts(String dateStr) {
        // Returns {dayOffset, hour, minute, second} as strings. "1.05:00:00" gives
        // {"1","5","00","00"} and "05:00:00" gives {null,"5","00","00"}. An empty string, or fewer
        // than three colon-separated parts, throws.
        String dayDiff = null;
        if (dateStr.contains("."))//the part before the dot is a day offset
        {
            String[] tmp = dateStr.split("\\.");
            dayDiff = tmp[0];
            dateStr = tmp[1];
        }

        if (dateStr.charAt(0) == '0') {//drop a leading zero
            dateStr = dateStr.substring(1);
        }

        String[] timeParts = dateStr.split("\\:");
        return new String[]{dayDiff, timeParts[0], timeParts[1], timeParts[2]};
    }

    /**
     * True when departDate, moved forward one calendar day, lands on the same year, month and day
     * as today in the default time zone.
     */
    public static boolean isTomorrow(Date departDate, Date today) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(today.getTime());
        int day1 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.MONTH);
        int day3 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(departDate.getTime());

        calendar.add(Calendar.DATE, 1);

        int day4 = calendar.get(Calendar.YEAR);
        int day5 = calendar.get(Calendar.MONTH);
        int day6 = calendar.get(Calendar.DAY_OF_MONTH);

        return (day1 == day4 && day2 == day5 && day3 == day6);
    }

    public static String formatSlashDateTime(Calendar calendar) {
        return formatDateWithPattern(calendar.getTime(), "MM/dd/yyyy HH:mm:ss");
    }

    /**
     * Starts from the current moment and adds the day offset if there is one, then sets hour,
     * minute and second. Milliseconds keep their current value. "1.05:00:00" gives tomorrow at
     * 05:00:00. Returns null only when splitTimeParts throws.
     */
    public static Calendar parseDayOffsetTime(String dateStr) {
        String[] tmpArr;
        try {
            tmpArr = DateHelper.splitTimeParts(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        if (!TextFormatter.isNullOrEmpty(tmpArr[0])) {
            calendar.add(Calendar.DATE, Integer.parseInt(tmpArr[0]));
        }
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(tmpArr[1]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(tmpArr[2]));
        calendar.set(Calendar.SECOND, Integer.parseInt(tmpArr[3]));
        return calendar;
    }

    /**
     * Whole days of the absolute gap, truncated, so the order of the arguments does not matter: 47
     * hours gives 1.
     */
    public static int absoluteDaysBetween(Date d1, Date d2) {
        long distance = Math.abs(d1.getTime() - d2.getTime());
        return (int) TimeUnit.DAYS.convert(distance, TimeUnit.MILLISECONDS);
    }

    /**
     * Same day with the hour replaced and the smaller fields zeroed. The lenient Calendar rolls an
     * hour of 24 or more into a later day.
     */
    public static Date atHour(Date date, int hourOfDay) {
        Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Both dates become yyyyMMdd integers, and their difference divided by 10000 gives whole years
     * from date to now, positive for a past date. The same month and day one year apart differ by
     * exactly 10000 and give 1. A day short of that gives less than 10000, so 0.
     */
    public static int daysFromToday(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", LocaleHelper.getLocale());
        int day = Integer.parseInt(simpleDateFormat.format(date));
        int today = Integer.parseInt(simpleDateFormat.format(Calendar.getInstance().getTime()));
        return (today - day) / 10000;
    }

    /**
     * Uses the same yyyyMMdd arithmetic as daysFromToday, measured from first to second.
     */
    public static int yearsBetween(Date first, Date second) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", LocaleHelper.getLocale());
        int firstYear = Integer.parseInt(simpleDateFormat.format(first));
        int secondYear = Integer.parseInt(simpleDateFormat.format(second));
        return Math.round((secondYear - firstYear) / 10000);
    }

    /**
     * Both strings pass through reformatTimestamp, which drops the seconds. The result is whole
     * hours between minute-precision times, truncated. Any exception during parsing makes it
     * return 0.
     */
    public static long hoursBetween(String firstOrder, String secondOrder) {
        String format = "dd MMMM yyyy HH:mm";

        try {
            Date first = reformatTimestamp(firstOrder, format);
            Date second = reformatTimestamp(secondOrder, format);
            long differenceTime = second.getTime() - first.getTime();
            return TimeUnit.HOURS.convert(differenceTime, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without a throws clause, and at
     * the call site T is inferred as RuntimeException. The RuntimeException return type only lets
     * callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns the whole number of days between the two times as a string, truncated toward zero:
     * 50 hours gives "1".
     */
    public static String formatDuration(Calendar departureTime, Calendar arriveTime) {
        long start = departureTime.getTime().getTime();
        long end = arriveTime.getTime().getTime();
        long diff = end - start;

        long dayMillis = (1000 * 60 * 60 * 24);
        long numberOfDays = diff / dayMillis;
        long dayExcess = diff % dayMillis;

        long hourMillis= (1000 * 60 * 60);
        long numberOfHours = dayExcess / hourMillis;
        long hourExcess = dayExcess % hourMillis;

        long minuteMillis = (1000 * 60);
        long numberOfMinutes = hourExcess/ minuteMillis;
        long minuteExcess = hourExcess % minuteMillis;

        long numberOfSeconds = minuteExcess / 1000;

        return Long.toString(numberOfDays);
    }

}
