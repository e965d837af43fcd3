/*
 * Turns a list of day names into equally wide, centred text views laid side by side, replacing any
 * it showed before.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Row of week day names above the date picker's calendar, one equal-width label per item.
 */
public class CytavexCalendarWeekDayView extends LinearLayout {

    public CytavexCalendarWeekDayView(Context context) {
        // Chains to the two-argument constructor so the horizontal orientation is also set for
        // views built in code.
        this(context, null);
    }

    public CytavexCalendarWeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        for (String item : items) {
            CytavexTextView dayView = new CytavexTextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            dayView.setText(item);
            // Width 0 with weight 1 shares the row evenly: seven names get a seventh of the width
            // each.
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
