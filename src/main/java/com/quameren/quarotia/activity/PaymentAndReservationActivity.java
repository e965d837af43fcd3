/*
 * Shows the user's tickets in a three-page pager for a month range that starts as the previous
 * month through the current month. An optional int extra "type" picks the first page and theme
 * color: 1 selects page 0, 2 page 1, 3 page 2. Each resume loads tickets through
 * PnrService.getTickets only when the Hawk flag isUserLoggedIn is true; otherwise the adapter just
 * refreshes. The adapter's no-result action opens a SelectDateRangeDialog seeded with the current
 * range, and a chosen range is stored in the four fields before the tickets are loaded again.
 */
package com.quameren.quarotia.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import quarotia.com.shared.model.BaseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quameren.quarotia.R;
import com.quameren.quarotia.customview.viewpager.ExcellentViewPager;
import com.quameren.quarotia.dialog.SelectDateRangeDialog;

import core.client.common.service.PnrService;

import app.ticket.ui.adapter.TicketListView;
import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class PaymentAndReservationActivity extends DrawerBaseActivitiy {

    @BindView (R.id.pagerMenuBottom) public View pagerMenuBottom;
    @BindView (R.id.viewPager) public ExcellentViewPager viewPager;
    @BindView (R.id.indicatorContainer) public View indicatorContainer;
    @BindView (R.id.topBar) public View topBar;
    private TicketListView pagerAdapter;
    /**
     * Months are 1-based (1 to 12), converted from Calendar's 0-based month; formatDate and the
     * month-name lookup at index month - 1 both rely on this.
     */
    private int startMonth;
    private int startYear;
    private int endMonth;
    private int endYear;

    /**
     * Tab-to-page mapping: otobus is page 0, ucak page 1, ido page 2, the same order the "type"
     * extra uses in onCreate.
     */
    @OnClick (R.id.idoTabButton)
    public void onIdoTabClick () {
        viewPager.setCurrentItem(2, true);
    }

    @OnClick (R.id.otobusTabButton)
    public void onBusTabClick () {
        viewPager.setCurrentItem(0, true);
    }

    @OnClick (R.id.ucakTabButton)
    public void onUcakTabClik () {
        viewPager.setCurrentItem(1, true);
    }

    @Override
    @OnClick (R.id.backButton)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_and_reservation);
        ButterKnife.bind(this);
        setScreenName("Biletlerim");
        // The adapter is created before the range fields are set, but it reads them only inside
        // callbacks that run later.
        pagerAdapter = new TicketListView(getSupportFragmentManager());
        pagerAdapter.setNoResultListener(new TicketListView.NoResultListener() {
            @Override
            public void onNoResultClick () {
                // The dialog opens on the currently shown range because the four fields are passed
                // in.
                SelectDateRangeDialog dateRangeDialog = new SelectDateRangeDialog(PaymentAndReservationActivity.this, startMonth, startYear, endMonth, endYear);
                dateRangeDialog.setListener(new SelectDateRangeDialog.OnDateRangeSelectedListener() {
                    @Override
                    public void onDateRangeSelected (int startMonth, int startYear, int endMonth, int endYear) {
                        // The parameters shadow the fields, so the qualified this is needed; bare
                        // names would only overwrite the parameters.
                        PaymentAndReservationActivity.this.startMonth = startMonth;
                        PaymentAndReservationActivity.this.startYear = startYear;

                        PaymentAndReservationActivity.this.endMonth = endMonth;
                        PaymentAndReservationActivity.this.endYear = endYear;
                        // Runs after all four fields are stored, so formatDate and the labels use
                        // the new range.
                        loadTickets();
                    }
                });
                dateRangeDialog.show();
            }
        });

        viewPager.setAdapter(pagerAdapter);
        // for dates initialization are Done
        Calendar nowCal = Calendar.getInstance();
        endMonth = nowCal.get(Calendar.MONTH) + 1;
        endYear = nowCal.get(Calendar.YEAR);
        nowCal.add(Calendar.MONTH, -1);
        startMonth = nowCal.get(Calendar.MONTH) + 1;
        startYear = nowCal.get(Calendar.YEAR);

        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            // The -1 default matches no branch, so the pager stays on its first page and the
            // layout keeps its colors.
            int type = intent.getIntExtra("type", -1);
            if (type == 1) {
                // No smooth scroll here, so the screen opens already on the chosen page.
                viewPager.setCurrentItem(0);
                applyThemeColor(ContextCompat.getColor(this, R.color.busRed));
            } else if (type == 2) {
                viewPager.setCurrentItem(1);
                applyThemeColor(ContextCompat.getColor(this, R.color.planeBlue));
            } else if (type == 3) {
                viewPager.setCurrentItem(2);
                applyThemeColor(ContextCompat.getColor(this, R.color.idoGreen));
            }
        }
    }

    @Override
    public void onResume () {
        super.onResume();

        // Hawk returns the given default false when the key is absent, so a user who never logged
        // in gets only a refresh. Loading here runs on every return to the screen, not only on the
        // first launch.
        if (Hawk.get("isUserLoggedIn", false)) {
            loadTickets();
        } else {
            pagerAdapter.refresh();
        }
    }

    private void loadTickets () {
        if (AppUtils.isNetworkAvailable(this)) {
            // The dialog is dismissed in the callback on both the success and the failure branch.
            showProgressDialog(getString(R.string.loading_biletlerim));
            String startDate = formatDate(startMonth, startYear);
            String endDate = formatDate(endMonth, endYear);
            // Hawk returns null when no user number is stored, and that null is passed on to the
            // request as is.
            String deviceServiceUserNo = Hawk.get("deviceServiceUserNo", null);

            PnrService.getTickets(new PnrService.PnrDetailCallback() {
                @Override
                public void onResponse (BaseResponse baseResponse) {
                    if (baseResponse.isSuccessful()) {
                        ArrayList tickets = (ArrayList) baseResponse.getData();
                        // The labels use the default locale's month names at index month - 1; with
                        // startMonth 2 in an English locale the first label starts with "February"
                        // followed by a space and the year.
                        pagerAdapter.setTickets(tickets, DateFormatSymbols.getInstance().getMonths()[startMonth - 1] + " " + startYear, DateFormatSymbols.getInstance().getMonths()[endMonth - 1] + " " + endYear);
                        pagerAdapter.refresh();
                    } else {
                        MessageDialogs.getInstance().showMessage(PaymentAndReservationActivity.this, getString(R.string.user_tickets_fail), R.drawable.error_icon);
                    }
                    dismissProgressDialog();
                }
            }, deviceServiceUserNo, startDate, endDate);

        } else {
            // Offline, the pager still gets both range labels, with an empty list in place of a
            // request.
            ArrayList tickets = new ArrayList<>(); // create empty list
            pagerAdapter.setTickets(tickets, DateFormatSymbols.getInstance().getMonths()[startMonth - 1] + " " + startYear, DateFormatSymbols.getInstance().getMonths()[endMonth - 1] + " " + endYear);
            pagerAdapter.refresh();
        }
    }
// Builds a yyyy-MM-dd date: today's day for the current month, otherwise the first day
    private String formatDate (int month, int year) {
        Calendar calendar = Calendar.getInstance();
        String day = "01";
        // Current Date ?
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
            // Pads the day to two digits: day 7 becomes "07", day 15 stays "15".
            day = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Example: month 3 of year Y, not the current month, gives "Y-03-01"; month 11 gets no
        // leading zero.
        return year + "-" + (month >= 10 ? "" : "0") + month + "-" + day;
    }
// an integer variable as a parameter and is assigned to the background color to be changed
// bottom and background color of the selected tab is changing according to the color
    private void applyThemeColor (int color) {
        indicatorContainer.setBackgroundColor(color);
        topBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // color of the status bar is changed
            // The color shows only when the window draws system bar backgrounds with translucent
            // status cleared.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }
}
