/*
 * Shows a calendar in a bottom sheet for picking one date or, when the hotel flag is set, a
 * check-in/check-out range, and reports the choice through one of two listener interfaces.
 * Settings arrive as public fields and as flags read from the argument bundle in onCreate.
 * initViews then applies labels, bounds and the starting selection to the bound views. onResume
 * installs the calendar's selection callback, which records the tapped day and may report it right
 * away. Reporting also happens from the done button and on dismissal, all through
 * notifySelectedDate.
 */
package com.cytavex.androidside.presentation.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.quameren.quarotia.R;

import androidx.core.content.ContextCompat;

import androidx.core.util.Pair;

import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.selection.RangeSelectionManager;
import app.dialog.BaseBottomSheetDialog;
import app.util.DateHelper;
import app.util.DisplayHelper;
import app.util.TextFormatter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CytavexDatePickerBottomSheet extends BaseBottomSheetDialog {

    /**
     * Called in hotel mode once the calendar holds more than one selected day, with the range
     * manager's pair of days.
     */
    public interface RangeSelectedListener {
        void onRangeSelected(Pair<Day, Day> daysPair);
    }

    /**
     * Receives a single chosen day together with its text formatted with the pattern "dd MMMM
     * EEEE".
     */
    public interface DateSelectedListener {
        void onDateSelected(Calendar calendar, String dayInfo);
    }

    //region CLASS ATTRIBUTES

    public Calendar initDate;
    /**
     * Hotel-mode starting day of the range; when null, initViews starts the selection from today.
     */
    public Calendar checkIn;
    /**
     * When set in hotel mode, toggled as the second day of the starting range; when it and checkIn
     * are both null, the day from DateHelper.dateAfterDays(1) is toggled instead.
     */
    public Calendar checkOut;
    public Calendar maxDate;
    public Calendar minDate;
    /**
     * Last day delivered by the calendar's selection callback; when set it wins over initDate when
     * reporting, and it triggers a report on dismissal if done was not pressed.
     */
    public Calendar selectedDateCalendar;
    public DateSelectedListener onSelectedDate;
    public Runnable dismissListener;

    public RangeSelectedListener onRangeSelected;

    public boolean isReturnDate;
    public boolean isPickupDate;
    public boolean isRentCar;
    public boolean isHotel;
    public boolean canSetMinDate;

    /**
     * When false, the selection callback only records the day, and reporting waits for done or
     * dismissal.
     */
    public boolean instantSearch = true;
    public boolean isDoneClicked = false;

    @BindView(R.id.date_picker_calendar_root)
    public LinearLayout rootLayout;
    @BindView(R.id.date_picker_calendarView)
    public CalendarView calendarView;
    @BindView(R.id.date_picker_week_day_constraintLayout)
    public CytavexCalendarWeekDayView weekDayView;
    @BindView(R.id.date_picker_calendar_departure_date_textView)
    public CytavexTextView departureDateTextView;

    @BindView(R.id.tv_date_picker_done)
    public CytavexTextView doneTextView;

    //endregion

    public CytavexDatePickerBottomSheet() {
        Runnable mPendingRunnable = this::dismiss;

        Handler mHandler = new Handler();
    }

    /**
     * A null argument is ignored and keeps the previous value; otherwise the date is stored even
     * before views are bound, and once calendarView exists any selection is replaced by this
     * single day.
     */
    public void setInitDate(final Calendar initDate) {
        if (initDate == null) {
            return;
        }
        this.initDate = initDate;

        if (calendarView == null) {
            return;
        }

        calendarView.getSelectionManager().clearSelections();
        calendarView.getSelectionManager().toggleDay(new Day(initDate));
    }

    /**
     * Stores the bound, and when the calendar is bound applies it as both the latest selectable
     * and the latest shown date.
     */
    public void setMaxDate(final Calendar maxDate) {
        this.maxDate = maxDate;
        if (calendarView == null) {
            return;
        }
        calendarView.setEnableMaxDate(maxDate);
        calendarView.setVisibleMaxDate(maxDate);
    }

    /**
     * The bound is always applied as the earliest selectable date, but in hotel mode the earliest
     * shown month only moves when both isReturnDate and canSetMinDate are set.
     */
    public void setMinDate(final Calendar minDate) {
        this.minDate = minDate;
        if (calendarView == null) {
            return;
        }
        calendarView.setEnableMinDate(minDate);

        if(!isHotel){
            calendarView.setVisibleMinDate(minDate);
        }else if(isReturnDate && canSetMinDate){
            calendarView.setVisibleMinDate(minDate);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date_picker_bottom_sheet;
    }


    @Override
    public void initViews(View view) {
        // Labels are set in sequence, so later checks override earlier ones; for example a
        // rent-car pickup shows the pickup label whatever isReturnDate says.
        departureDateTextView.setText(TextFormatter.translate("departure_date"));
        doneTextView.setText(TextFormatter.translate("apply_title"));

        if (isReturnDate) {
            departureDateTextView.setText(TextFormatter.translate("return_date"));
        } else {
            departureDateTextView.setText(TextFormatter.translate("departure_date"));
        }

        if (isRentCar) {
            if (isPickupDate) {
                departureDateTextView.setText(TextFormatter.translate("find_rent_car_pick_up_date_label"));
            } else {
                departureDateTextView.setText(TextFormatter.translate("find_rent_car_drop_date_label"));
            }
        }

        if(isHotel){
            // range selection for check-in / check-out
            calendarView.setSelectionType(2);
        }

        String[] items = getContext().getResources()
                .getStringArray(R.array.calendar_week_days);
        weekDayView.setItems(Arrays.asList(items));

        calendarView.setShowDaysOfWeek(false);
        calendarView.setShowDaysOfWeekTitle(false);
        calendarView.setDayTextAppearance(R.style.CalendarViewTextAppearance);
        calendarView.setMonthTextAppearance(R.style.CalendarViewTextAppearance_MonthLabel);
        calendarView.setOtherDayVisibility(false);

        // With no minimum supplied, the current moment becomes the earliest selectable date.
        if (this.minDate != null) {
            setMinDate(this.minDate);
        } else {
            setMinDate(Calendar.getInstance());
        }
        if (maxDate != null) {
            setMaxDate(maxDate);
        }

        // Single mode selects initDate or today; hotel mode seeds the first day, then toggles a
        // second one so the selection becomes a range.
        if(!isHotel){
            if (initDate != null) {
                setInitDate(this.initDate);
            } else
                setInitDate(DateHelper.toCalendar(new Date()));
        } else {
            if (checkIn != null) {
                setInitDate(this.checkIn);
            } else {
                setInitDate(DateHelper.toCalendar(new Date()));
            }
            if(checkOut != null) {
                // Resets the stored and enabled earliest bound to the current moment before the
                // check-out day is added.
                setMinDate(Calendar.getInstance());
                calendarView.getSelectionManager().toggleDay(new Day(checkOut));
            }else if(checkIn == null){
                calendarView.getSelectionManager().toggleDay(new Day(DateHelper.dateAfterDays(1)));
            }
        }
    }

    @Override
    public int getContentHeight() {
        // Sheet height is 55% of the screen height, truncated to an int; for example a 2000-pixel
        // screen gives 1100.
        return (int) (0.55F * DisplayHelper.getScreenHeight(getActivity()));
    }

    /**
     * In hotel mode, one selected day means only the first day is chosen: the label switches to
     * the exit date, that day becomes the earliest selectable one, and the latest becomes 33 days
     * later, so day-of-year 100 allows up to day-of-year 133. More than one selected day sends the
     * range to onRangeSelected. Outside hotel mode, the recorded selection, or initDate if there
     * is none, goes to onSelectedDate with its formatted text.
     */
    public final void notifySelectedDate() {
        if (isHotel) {
            if (calendarView.getSelectedDays().size() == 1) {
                departureDateTextView.setText(TextFormatter.translate("exit_date"));
                final Calendar startDay = this.selectedDateCalendar != null
                        ? this.selectedDateCalendar : this.initDate;
                setMinDate(startDay);
                Calendar dateOneMonthLater = Calendar.getInstance();
                dateOneMonthLater.setTime(startDay.getTime());
                dateOneMonthLater.add(Calendar.DAY_OF_YEAR, 33);
                calendarView.setEnableMaxDate(dateOneMonthLater);
            }
            if (calendarView.getSelectedDays().size() > 1) {
                // Hotel mode switched the calendar to range selection in initViews, so the manager
                // is treated here as a RangeSelectionManager.
                RangeSelectionManager rangeSelectionManager = (RangeSelectionManager)
                        calendarView.getSelectionManager();

                onRangeSelected.onRangeSelected(rangeSelectionManager.
                        getDays());
            }
        }else {
            if (this.selectedDateCalendar != null) {
                if (onSelectedDate != null) {
                    final Date date = selectedDateCalendar.getTime();
                    final String dayInfo = DateHelper.formatDate(date, "dd MMMM EEEE");
                    onSelectedDate.onDateSelected(this.selectedDateCalendar, dayInfo);
                }
            } else {
                if (onSelectedDate != null) {
                    final Date date = initDate.getTime();
                    final String dayInfo = DateHelper.formatDate(date, "dd MMMM EEEE");
                    onSelectedDate.onDateSelected(initDate, dayInfo);
                }


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCancelableWhenClickOutside = true;

        // Without arguments the flags keep their current field values; note that isHotel comes
        // from the "hotelPassengerType" key and canSetMinDate from "is_range_view".
        final Bundle args = getArguments();
        if (args != null) {
            isReturnDate = args.getBoolean("is_return_date");
            isPickupDate = args.getBoolean("is_pickup_date");
            isRentCar = args.getBoolean("is_rent_car_location");
            isHotel = args.getBoolean("hotelPassengerType");
            canSetMinDate = args.getBoolean("is_range_view");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Closing without done but after a recorded tap still reports that choice, and
        // isDoneClicked keeps a done press from being reported a second time here; dismissListener
        // then runs before the base class handles the dismissal.
        if(!isDoneClicked && selectedDateCalendar != null){
            notifySelectedDate();
        }
        if (dismissListener != null) {
            dismissListener.run();
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the selection callback so taps while paused change nothing; onResume attaches a
        // fresh one.
        calendarView.setDateSelectedListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume, which also resets the header to the entry label after
        // notifySelectedDate has switched it.
        if(isHotel){
            departureDateTextView.setText(TextFormatter.translate("entry_date"));
            calendarView.setSelectedDayBackgroundStartColor(ContextCompat.getColor(requireContext(), R.color.text_color_green));
            calendarView.setSelectedDayBackgroundEndColor(requireContext().getColor(R.color.text_color_green));
            calendarView.setSelectedDayBackgroundColor(requireContext().getColor(R.color.colorGreenWithTwentyPercent));
        }
        calendarView.setDateSelectedListener(calendar -> {
            this.selectedDateCalendar = calendar;
            if(!instantSearch)
                return;
            notifySelectedDate();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick({R.id.tv_date_picker_done, R.id.date_picker_completed_imageView})
    public void doneClicked() {
        // Set before dismissing so that onDismiss skips its own report.
        isDoneClicked = true;
        notifySelectedDate();
        super.dismiss();
    }

    @Override
    public void dismiss(){
            super.dismiss();
    }
}
