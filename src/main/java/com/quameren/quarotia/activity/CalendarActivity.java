/*
 * Shows a date picker limited to a range taken from the launching Intent. It returns the tapped
 * date in milliseconds as the result extra "selectedTime". Official holidays stored in Hawk are
 * highlighted. onCreate draws the picker from whatever is stored; if the stored list is missing or
 * over a week old, fetchHolidays downloads a fresh one. It saves the list with a fetch timestamp
 * and redraws through onHolidaysFetched. minTime, maxTime and selectedTime must be set before
 * setupCalendarPicker runs.
 */
package com.quameren.quarotia.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.core.data.locale.LocaleProvider;
import core.client.common.service.PnrService;

import quarotia.com.shared.model.BaseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.common.widget.message.MessageDialogs;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.quameren.quarotia.R;
import com.squareup.timessquare.CalendarPickerView;
import com.orhanobut.hawk.Hawk;

import com.squareup.timessquare.Holiday;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends AppCompatActivity {

	/**
	 * Working list that fetchHolidays clears and refills. onCreate replaces it with the stored
	 * list when one exists.
	 */
	public ArrayList<Holiday> holidays = new ArrayList<>();

	/**
	 * Sıranın ilk günü
	 */
	public Calendar minTime = Calendar.getInstance();
	/**
	 * Sıranın son günü
	 */
	public Calendar maxTime = Calendar.getInstance();
	/**
	 * Date the picker opens on. onCreate sets it from the extra, or else from the later of now and
	 * minTime.
	 */
	public Calendar selectedTime;

	@BindView(R.id.calendarPickerView) public CalendarPickerView calendarPickerView;

	/**
	 * Redraws the picker after a fetch so newly stored holidays are highlighted.
	 */
	void onHolidaysFetched() {
		setupCalendarPicker();
	}

	public final void fetchHolidays() {
		// Runs in the service callback and calls onHolidaysFetched even when data is null. In that
		// case the picker is redrawn with the previously stored list.
		PnrService.fetchHolidays(new PnrService.PnrDetailCallback() {
			@Override public void onResponse(BaseResponse baseResponse) {
				if (baseResponse.getData() != null) {
					ArrayNode returnedJson = (ArrayNode) baseResponse.getData();

					if (holidays != null) {
						holidays.clear();
					}

					for (int i = 0; i < returnedJson.size(); i++) {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleProvider.getLocale());
						SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", LocaleProvider.getLocale());
						try {
							// format is called only for its side effect. It sets df's internal
							// calendar to the parsed Gun day, which getCalendar then reads, so
							// date becomes that day at midnight.
							df.format(simpleDateFormat.parse(returnedJson.get(i).get("Gun").asText()));

							Calendar date = Calendar.getInstance();
							date.setTimeInMillis(df.getCalendar().getTimeInMillis());

							Calendar calendar = Calendar.getInstance();
							String currentYear = Integer.toString(calendar.get(Calendar.YEAR));
							String nextYear = Integer.toString(calendar.get(Calendar.YEAR) + 1);
							// Keeps only entries whose ResmiMi flag is true and whose Gun text
							// starts with the current year or the next. With current year Y,
							// strings beginning "Y" or "Y+1" pass and all others are dropped.
							if (returnedJson.get(i).get("ResmiMi").asBoolean() && (returnedJson.get(i).get("Gun").asText().startsWith(currentYear) || returnedJson.get(i).get("Gun").asText().startsWith(nextYear))) {
								holidays.add(new Holiday(date, returnedJson.get(i).get("Aciklama").asText()));
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// The saved list replaces the stored one. The timestamp drives the one-week
					// refresh check in onCreate.
					Hawk.put("holidays", holidays);
					Hawk.put("holidaysLastFetchedTime", Calendar.getInstance());
				}
				onHolidaysFetched();
			}
		});
	}

	public final void setupCalendarPicker() {
		try {
			// Reads holidays from Hawk rather than the field, so it shows what was last stored.
			// Holiday.dates turns that list and the range into the days to highlight.
			ArrayList<Holiday> holidays = (ArrayList<Holiday>) Hawk.get("holidays");
			calendarPickerView.init(minTime.getTime(), maxTime.getTime()).withHighlightedDates(Holiday.dates(holidays, minTime, maxTime)).withSelectedDate(selectedTime.getTime());
		} catch (IllegalArgumentException e) {
			ArrayList<Holiday> holidays = (ArrayList<Holiday>) Hawk.get("holidays");
			calendarPickerView.init(minTime.getTime(), maxTime.getTime()).withHighlightedDates(Holiday.dates(holidays, minTime, maxTime)).withSelectedDate(minTime.getTime());
		}
	}

	@SuppressLint({"SimpleDateFormat", "InlinedApi"}) @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		ButterKnife.bind(this);

		Intent intent = getIntent();
		// selectTimeType only picks the status bar colour. 2 and 3 choose other colours, and any
		// other value, including the default 1, keeps busRed.
		int selectTimeType = intent.getIntExtra("selectTimeType", 1);
		int campaignToolbarColor = ContextCompat.getColor(this, R.color.busRed);

		if (selectTimeType == 2) {
			campaignToolbarColor = ContextCompat.getColor(this, R.color.planeBlue);
		} else if(selectTimeType == 3) {
			campaignToolbarColor = ContextCompat.getColor(this, R.color.idoGreen);
		}

		// setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(campaignToolbarColor);
		}

		// Adding two years before reading the extras makes now plus two years the default upper
		// bound, while minTime defaults to now.
		maxTime.add(Calendar.YEAR, 2);
		minTime.setTimeInMillis(intent.getLongExtra("minTime", minTime.getTimeInMillis()));
		maxTime.setTimeInMillis(intent.getLongExtra("maxTime", maxTime.getTimeInMillis()));

		selectedTime = Calendar.getInstance();
		// The default selection is now, unless now is earlier than minTime, in which case minTime
		// is used. An explicit selectedTime extra overrides both.
		selectedTime.setTimeInMillis(intent.getLongExtra("selectedTime", (System.currentTimeMillis() >= minTime.getTimeInMillis() ? System.currentTimeMillis() : minTime.getTimeInMillis())));

		if (Hawk.get("holidays") != null) {
			holidays = (ArrayList<Holiday>) Hawk.get("holidays");
		}

		setupCalendarPicker();

		// Tapping a day outside the range shows a warning dialog and keeps the screen open.
		calendarPickerView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
			@Override public void onInvalidDateSelected(Date date) {
				MessageDialogs.getInstance().showMessage(CalendarActivity.this, getString(R.string.error_invalid_date), R.drawable.warning_icon);
			}
		});

		calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			// Any valid tap ends the activity at once, returning the day's milliseconds under
			// selectedTime with RESULT_OK.
			@Override public void onDateSelected(Date date) {
				Intent intent = new Intent();
				intent.putExtra("selectedTime", date.getTime());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}

			@Override public void onDateUnselected(Date date) {

			}
		});

		// A missing timestamp means no fetch has been recorded yet, so the first visit always
		// fetches.
		Calendar holidaysLastFetchedTime = (Calendar) Hawk.get("holidaysLastFetchedTime");
		// 604800000 ms is one week
		if (holidaysLastFetchedTime == null || (System.currentTimeMillis() - holidaysLastFetchedTime.getTimeInMillis()) > 604800000L) {
			fetchHolidays();
		}
	}
}
