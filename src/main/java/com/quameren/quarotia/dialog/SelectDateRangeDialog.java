/*
 * Shows a month-and-year picker for a start and an end month, with each of the four values chosen
 * from its own popup menu. The constructor fills the four labels from the initial values and
 * builds the menus. It installs a handler on each menu that checks the candidate against the other
 * bound before storing it. The selected fields are the shared state: each handler reads the latest
 * stored values of the others, so a rejected choice leaves both the label and the field unchanged.
 * Pressing apply passes the four stored values to the listener, if one is set, and then always
 * dismisses.
 */
package com.quameren.quarotia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;

import app.ui.common.widget.message.MessageDialogs;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SelectDateRangeDialog extends Dialog implements View.OnClickListener{

    /**
     * Months arrive as 1 to 12, the same numbering the constructor takes and the menu handlers
     * store.
     */
    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(int startMonth, int startYear, int endMonth, int endYear);
    }

    @BindView(R.id.startMonth)
    public TextView startMonth;
    @BindView(R.id.startYear)
    public TextView startYear;
    @BindView(R.id.endMonth)
    public TextView endMonth;
    @BindView(R.id.endYear)
    public TextView endYear;
    @BindView(R.id.applyButton)
    public View applyButton;

    // Variables
    public OnDateRangeSelectedListener listener;

    /**
     * Current range, with months 1 to 12. It starts from the constructor arguments and the menu
     * handlers change it only on an accepted choice.
     */
    public int selectedStartMonth;
    public int selectedStartYear;
    public int selectedEndMonth;
    public int selectedEndYear;

    /**
     * Twelve localized month names; a month's number is its index plus one.
     */
    public List<String> monthNames;

    /**
     * Each menu is anchored to its own label and shown from onClick.
     */
    public PopupMenu startMonthMenu;
    public PopupMenu startYearMenu;
    public PopupMenu endMonthMenu;
    public PopupMenu endYearMenu;

    /**
     * Returns this so it can be chained after the constructor; with a null listener, apply just
     * dismisses.
     */
    public SelectDateRangeDialog setListener( OnDateRangeSelectedListener listener ) {
        this.listener = listener;
        return this;
    }

    /**
     * Months must be 1 to 12 because each is used, minus one, as an index into the twelve names; 0
     * or 13 throws. The initial start is not checked against the initial end.
     */
    public SelectDateRangeDialog(Context context, int initialStartMonth, int initialStartYear, int initialEndMonth, int initialEndYear) {
        super(context);

        // The feature request must come before setContentView, and binding needs the content view
        // to exist, so these three calls keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_date_range);
        ButterKnife.bind(this);


        // The transparent background lets the layout's own shape show, and the window spans the
        // full width with content height.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.selectedStartMonth = initialStartMonth;
        this.selectedStartYear = initialStartYear;
        this.selectedEndMonth = initialEndMonth;
        this.selectedEndYear = initialEndYear;

        startMonth.setOnClickListener(this);
        endMonth.setOnClickListener(this);
        startYear.setOnClickListener(this);
        endYear.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        Calendar cal = Calendar.getInstance();
        startMonthMenu = new PopupMenu(context, startMonth );
        startYearMenu = new PopupMenu(context, startYear );
        endMonthMenu = new PopupMenu(context, endMonth );
        endYearMenu = new PopupMenu(context, endYear );

        // getMonths can return a thirteenth, empty entry, so the list is cut at Calendar.DECEMBER
        // + 1, which is 12, leaving twelve names.
        monthNames = Arrays.asList(DateFormatSymbols.getInstance().getMonths()).subList(0, Calendar.DECEMBER + 1);

        startMonth.setText(monthNames.get(initialStartMonth - 1));
        endMonth.setText(monthNames.get(initialEndMonth - 1));
        startYear.setText(initialStartYear + "");
        endYear.setText(initialEndYear + "");

        for( String m : monthNames ) {
            startMonthMenu.getMenu().add(m);
            endMonthMenu.getMenu().add(m);
        }

        // Years are listed newest first, from the current year down to 2008 inclusive.
        for (int i = cal.get(Calendar.YEAR); i >= 2008; i-- ) {
            startYearMenu.getMenu().add(String.format("%d", i));
            endYearMenu.getMenu().add(String.format("%d", i));
        }

        startMonthMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Maps the chosen title back to its 1-based month; for example, the third name
                // gives 3.
                int selectedMonth = monthNames.indexOf(menuItem.getTitle().toString()) +1;
                // Compares year*24+month keys. Months never exceed 12, so a larger year always
                // gives a larger key, and the test orders by year, then month. For example, a
                // start of 2021 with month 5 gives 48509, against an end of 2020/12 at 48492, so
                // the choice is rejected with an error.
                if ( selectedStartYear * 24 + selectedMonth > selectedEndYear * 24 + selectedEndMonth) {
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_select_range_error_start), R.drawable.error_icon);
                } else {
                    startMonth.setText(menuItem.getTitle());
                    selectedStartMonth = selectedMonth;
                }

                // Returning false reports the item click as not consumed.
                return false;
            }
        });
        endMonthMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                int selectedMonth = monthNames.indexOf( menuItem.getTitle().toString()) + 1;
                // Same key test with the candidate in the end position; an end equal to the start
                // is allowed, one before it is rejected.
                if ( selectedStartMonth + selectedStartYear * 24 > selectedEndYear * 24 + selectedMonth) {
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_select_range_error_end), R.drawable.error_icon);
                } else {
                    endMonth.setText(menuItem.getTitle());
                    selectedEndMonth = selectedMonth;
                }

                return false;
            }
        });
        startYearMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // Reads the year back from the item's title text.
                int selectedYear = Integer.parseInt( menuItem.getTitle().toString() );
                // Keeps the stored start month and tests the candidate start year against the
                // stored end.
                if ( selectedStartMonth + selectedYear * 24 > selectedEndMonth + selectedEndYear * 24) {
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_select_range_error_start), R.drawable.error_icon);

                } else {
                    startYear.setText(selectedYear + "");
                    selectedStartYear = selectedYear;
                }
                return false;
            }
        });
        endYearMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                int selectedYear = Integer.parseInt( menuItem.getTitle().toString() );
                // Keeps the stored end month and tests the candidate end year against the stored
                // start.
                if ( selectedStartMonth + selectedStartYear * 24 > selectedEndMonth + selectedYear * 24) {
                    MessageDialogs.getInstance().showMessage(context, context.getString(R.string.dialog_select_range_error_end), R.drawable.error_icon);

                } else {
                    endYear.setText(selectedYear + "");
                    selectedEndYear = selectedYear;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each label opens its own menu; apply reports the stored values, which the handlers
        // update only on accepted choices.
        switch (v.getId() ) {
            case R.id.startMonth:
                startMonthMenu.show();
                break;
            case R.id.startYear:
                startYearMenu.show();
                break;
            case R.id.endMonth:
                endMonthMenu.show();
                break;
            case R.id.endYear:
                endYearMenu.show();
                break;
            case R.id.applyButton:
                if ( listener != null ) {
                    listener.onDateRangeSelected( selectedStartMonth, selectedStartYear, selectedEndMonth, selectedEndYear );
                }
                // Dismissal happens whether or not a listener was set.
                dismiss();
                break;
        }
    }
}
