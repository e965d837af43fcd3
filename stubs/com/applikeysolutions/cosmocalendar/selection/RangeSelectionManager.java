// Stand-in for com.applikeysolutions:cosmocalendar (not served by any registry): a first and a last
// day; a toggle after a complete range, or before the first day, starts a new range.
package com.applikeysolutions.cosmocalendar.selection;

import androidx.core.util.Pair;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RangeSelectionManager extends BaseSelectionManager {
    private Pair<Day, Day> days;

    public Pair<Day, Day> getDays() {
        return days;
    }

    @Override
    public void toggleDay(Day day) {
        if (days == null || days.second != null || day.calendar.before(days.first.calendar)) {
            days = new Pair<>(day, null);
        } else if (!day.isSameDay(days.first)) {
            days = new Pair<>(days.first, day);
        }
    }

    @Override
    public void clearSelections() {
        days = null;
    }

    @Override
    public List<Day> getSelectedDays() {
        List<Day> selected = new ArrayList<>();
        if (days == null) return selected;
        selected.add(days.first);
        if (days.second != null) {
            Calendar c = (Calendar) days.first.calendar.clone();
            c.add(Calendar.DAY_OF_YEAR, 1);
            while (c.before(days.second.calendar)) {
                selected.add(new Day(c));
                c.add(Calendar.DAY_OF_YEAR, 1);
            }
            selected.add(days.second);
        }
        return selected;
    }
}
