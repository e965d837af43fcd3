// Stand-in for com.applikeysolutions:cosmocalendar (not served by any registry): day selection.
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.List;

public abstract class BaseSelectionManager {

    public abstract void toggleDay(Day day);

    public abstract void clearSelections();

    public abstract List<Day> getSelectedDays();
}
