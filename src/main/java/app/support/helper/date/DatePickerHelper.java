package app.support.helper.date;

import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;

import java.util.Calendar;

/**
 * Builds the date picker sheet of the search screens. The given calendar is moved by amount in
 * the given Calendar field first (the callers pass DAY_OF_YEAR, 354: the latest date they allow).
 */
public class DatePickerHelper {

    public static CytavexDatePickerBottomSheet createDatePickerSheet(Calendar calendar, int field, int amount) {
        calendar.add(field, amount);
        return new CytavexDatePickerBottomSheet();
    }
}
