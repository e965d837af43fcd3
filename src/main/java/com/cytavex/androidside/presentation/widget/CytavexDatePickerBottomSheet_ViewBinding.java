/*
 * Connects the date picker sheet's view fields to views found by id under a given root, and routes
 * taps on the done text and on the completed image to the sheet's doneClicked. The constructor
 * fills the fields and listeners, and unbind undoes them and can succeed only once.
 */
package com.cytavex.androidside.presentation.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.quameren.quarotia.R;

public class CytavexDatePickerBottomSheet_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    public CytavexDatePickerBottomSheet target;

    /**
     * Held so that unbind can remove the click listeners set on these views.
     */
    public View view7f0a0b80;
    public View view7f0a0249;

    public CytavexDatePickerBottomSheet_ViewBinding(final CytavexDatePickerBottomSheet target, View source) {
        this.target = target;

        View view;
        // Each lookup requires a view with this id and type; the quoted text names the field in
        // the error raised when one is missing.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.date_picker_calendar_root, "field 'rootLayout'", LinearLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.date_picker_calendarView, "field 'calendarView'", CalendarView.class);
        target.weekDayView = Utils.findRequiredViewAsType(source, R.id.date_picker_week_day_constraintLayout, "field 'weekDayView'", CytavexCalendarWeekDayView.class);
        target.departureDateTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_calendar_departure_date_textView, "field 'departureDateTextView'", CytavexTextView.class);
        // The done text view is found once and serves both as a field and as a click target.
        view = Utils.findRequiredView(source, R.id.tv_date_picker_done, "field 'doneTextView' and method 'doneClicked'");
        target.doneTextView = Utils.castView(view, R.id.tv_date_picker_done, "field 'doneTextView'", CytavexTextView.class);
        view7f0a0b80 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so one double tap
        // does not run doneClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.date_picker_completed_imageView, "method 'doneClicked'");
        view7f0a0249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because the first cleared target; removing the listeners stops the
        // views from keeping the sheet reachable through them.
        CytavexDatePickerBottomSheet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootLayout = null;
        target.calendarView = null;
        target.weekDayView = null;
        target.departureDateTextView = null;
        target.doneTextView = null;

        view7f0a0b80.setOnClickListener(null);
        view7f0a0b80 = null;
        view7f0a0249.setOnClickListener(null);
        view7f0a0249 = null;
    }
}
