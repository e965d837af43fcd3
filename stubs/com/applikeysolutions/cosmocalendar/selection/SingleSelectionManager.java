// Stand-in for com.applikeysolutions:cosmocalendar (not served by any registry): one selected day.
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionManager extends BaseSelectionManager {
    private Day day;

    @Override
    public void toggleDay(Day day) {
        // Unlike cosmocalendar, no listener is told, and toggling the already selected day again
        // keeps it selected instead of clearing it.
        this.day = day;
    }

    @Override
    public void clearSelections() {
        day = null;
    }

    @Override
    public List<Day> getSelectedDays() {
        List<Day> days = new ArrayList<>();
        if (day != null) days.add(day);
        return days;
    }
}
