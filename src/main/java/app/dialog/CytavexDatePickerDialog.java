/*
 * Dialog that shows a date picker and keeps year, month and day in fields updated on every change;
 * the done button passes them to OnDateSelectedListener and dismisses, while the close button only
 * dismisses. The setters work before or after onCreate: they store values and also apply them once
 * the picker exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;

public class CytavexDatePickerDialog extends Dialog implements DatePicker.OnDateChangedListener {
    public DatePicker datePicker;
    /**
     * Month is zero-based as in DatePicker, so January is 0, and the listener receives it
     * unchanged.
     */
    public int day, month, year;
    public CytavexButton doneButton;
    public CytavexImageView closeButton;
    public CytavexTextView dateLabelView;
    /**
     * Epoch milliseconds handed to DatePicker in onCreate and by the setters.
     */
    public long minDate, maxDate;
    public OnDateSelectedListener listener;
    public String title;

    public CytavexDatePickerDialog(Context context) {
        super(context, R.style.CytavexDatePickerDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_date_picker_dialog);

        datePicker = findViewById(R.id.date_picker);
        doneButton = findViewById(R.id.date_picker_done_button);
        closeButton = findViewById(R.id.date_picker_close_imageView);
        dateLabelView = findViewById(R.id.date_picker_calendar_departure_date_textView);
        // Default label; a non-empty title replaces it below.
        dateLabelView.setText(TextFormatter.translate("birth_date_label"));
        doneButton.setText(TextFormatter.translate("ok"));

        doneButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onDateSelected(year, month, day);

            CytavexDatePickerDialog.this.dismiss();
        });

        closeButton.setOnClickListener(v -> CytavexDatePickerDialog.this.dismiss());

        if (!TextUtils.isEmpty(title)) dateLabelView.setText(title);

        // Init comes before the bounds, which can clamp an out-of-range date; the explicit
        // onDateChanged call then copies the picker's resulting date into the fields.
        datePicker.init(year, month, day, this);
        datePicker.setMaxDate(maxDate);
        datePicker.setMinDate(minDate);
        onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth());
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
        if (datePicker != null) datePicker.setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
        if (datePicker != null) datePicker.setMaxDate(maxDate);
    }

    /**
     * Before onCreate only the fields change; onCreate then passes them to init.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        if (datePicker != null) datePicker.init(year, month, day, this);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
