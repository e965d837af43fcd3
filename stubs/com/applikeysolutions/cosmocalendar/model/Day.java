// Stand-in for com.applikeysolutions:cosmocalendar (not served by any registry): one calendar day.
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;
import java.util.Date;

public class Day {
    public final Calendar calendar;

    public Day(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public Day(Date date) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(date);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** Same year and day of year. */
    public boolean isSameDay(Day other) {
        return other != null && calendar.get(Calendar.YEAR) == other.calendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == other.calendar.get(Calendar.DAY_OF_YEAR);
    }
}
