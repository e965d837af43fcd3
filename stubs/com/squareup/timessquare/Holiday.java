// Stand-in for the holiday type of the times-square fork the older program was built with (the
// served times-square has none): a day and its description; the calendar highlights these days.
package com.squareup.timessquare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Holiday implements Serializable {

    private final Calendar date;
    private final String description;

    public Holiday(Calendar date, String description) {
        this.date = date;
        this.description = description;
    }

    /**
     * The days of the given holidays (none when the list is null) that a picker from the first
     * day to the last shows, for withHighlightedDates: the fork marked holidays among its own
     * days, and the served picker refuses a day outside them.
     */
    public static Collection<Date> dates(List<Holiday> holidays, Calendar first, Calendar last) {
        List<Date> dates = new ArrayList<>();
        if (holidays != null) {
            for (Holiday holiday : holidays) {
                if (day(first) <= day(holiday.date) && day(holiday.date) < day(last)) {
                    dates.add(holiday.date.getTime());
                }
            }
        }
        return dates;
    }

    private static int day(Calendar time) {
        return time.get(Calendar.YEAR) * 1000 + time.get(Calendar.DAY_OF_YEAR);
    }
}
