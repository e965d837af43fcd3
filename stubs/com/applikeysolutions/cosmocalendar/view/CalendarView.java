// Stand-in for com.applikeysolutions:cosmocalendar (not served by any registry). A plain calendar:
// one clickable text per day from the visible minimum to the visible maximum (a year when unset),
// days outside the enabled range disabled. A tap toggles the day in the selection manager
// (single, or a range for selection type 2) and reports the day's calendar to the listener.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.BaseSelectionManager;
import com.applikeysolutions.cosmocalendar.selection.RangeSelectionManager;
import com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Days are one flat vertical list of text views, not the library's scrolling month grid, and each
 * date-bound setter rebuilds the whole list.
 */
public class CalendarView extends LinearLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public static final String DAY_FORMAT = "yyyy-MM-dd";

    private BaseSelectionManager selectionManager = new SingleSelectionManager();
    private OnDateSelectedListener dateSelectedListener;
    private Calendar enableMinDate, enableMaxDate, visibleMinDate, visibleMaxDate;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildDays();
    }

    public BaseSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public List<Day> getSelectedDays() {
        return selectionManager.getSelectedDays();
    }

    /** 2 selects a range; anything else one day. */
    public void setSelectionType(int selectionType) {
        // Unlike the library, where 1 selects several days and 3 turns selection off, those values
        // act as single selection here.
        selectionManager = selectionType == 2 ? new RangeSelectionManager() : new SingleSelectionManager();
    }

    public void setDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setEnableMinDate(Calendar date) {
        enableMinDate = date;
        buildDays();
    }

    public void setEnableMaxDate(Calendar date) {
        enableMaxDate = date;
        buildDays();
    }

    public void setVisibleMinDate(Calendar date) {
        visibleMinDate = date;
        buildDays();
    }

    public void setVisibleMaxDate(Calendar date) {
        visibleMaxDate = date;
        buildDays();
    }

    /**
     * This and the appearance setters below ignore their argument, so unlike the library the
     * calendar's look never changes.
     */
    public void setShowDaysOfWeek(boolean show) {
    }

    public void setShowDaysOfWeekTitle(boolean show) {
    }

    public void setDayTextAppearance(int textAppearance) {
    }

    public void setMonthTextAppearance(int textAppearance) {
    }

    public void setOtherDayVisibility(boolean visible) {
    }

    public void setSelectedDayBackgroundColor(int color) {
    }

    public void setSelectedDayBackgroundStartColor(int color) {
    }

    public void setSelectedDayBackgroundEndColor(int color) {
    }

    private void buildDays() {
        removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        Calendar day = startOfDay(visibleMinDate != null ? visibleMinDate : Calendar.getInstance());
        Calendar last = visibleMaxDate != null ? startOfDay(visibleMaxDate) : null;
        if (last == null) {
            last = (Calendar) day.clone();
            last.add(Calendar.YEAR, 1);
        }
        while (!day.after(last)) {
            final Calendar date = (Calendar) day.clone();
            TextView dayView = new TextView(getContext());
            dayView.setText(format.format(date.getTime()));
            dayView.setEnabled((enableMinDate == null || !date.before(startOfDay(enableMinDate)))
                    && (enableMaxDate == null || !date.after(startOfDay(enableMaxDate))));
            dayView.setOnClickListener(v -> {
                selectionManager.toggleDay(new Day(date));
                if (dateSelectedListener != null) dateSelectedListener.onDateSelected(date);
            });
            addView(dayView);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
