/*
 * Drives the bus ticket search form: the user picks departure and arrival stations in a picker
 * activity, a departure date and an optional return date in a calendar activity, and then starts a
 * voyage search. Picker results come back through onActivityResult under request codes 101 to 104
 * and land in the station fields and the two Calendar fields, which the label updaters then
 * render. onCreateView must run first, because it binds the views, seeds default stations and
 * dates, restores the last search from Hawk and sizes the texts. Trip mode has no field of its
 * own: tekYonRadio checked means one-way.
 */
package com.quameren.quarotia.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import quarotia.com.shared.model.BusPoint;
import quarotia.com.shared.model.SearchHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.BusVoyageActivity;
import com.quameren.quarotia.activity.CalendarActivity;
import com.quameren.quarotia.activity.PlacePickerActivity;

import core.client.common.data.AirportDataManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.orhanobut.hawk.Hawk;
import app.ui.common.widget.message.MessageDialogs;

import app.base.core.font.ScaleProvider;
import app.ui.common.util.AppUtils;
import common.app.core.util.ScreenInfo;

import java.util.Calendar;
import java.util.Locale;

/**
 * Otobüs bileti ana arama ekranı.
 */
public class BusMainFragment extends Fragment implements View.OnClickListener {

    /**
     * The station name is shown on the departure button and sent to the search, while the paired
     * ID is what the same-station check compares. Both pairs start from fixed defaults in
     * onCreateView.
     */
    public String fromStation;
    public int fromStationId;
    public String toStation;
    public int toStationId;

    /**
     * Captured once in onCreateView and used for the month and weekday names in the date labels.
     */
    public Locale locale;

    /**
     * Departure date. onCreateView and restoreSearch both raise a restored time in the past to the
     * current time.
     */
    public Calendar startCalendar;
    /**
     * Return date, one day after departure by default. It is passed to the voyage screen in both
     * modes, alongside an isTwoWay flag.
     */
    public Calendar endCalendar;

    /**
     * Crashlytics breadcrumb log. Station picks, picker results and searches append a line that
     * travels with later crash reports.
     */
    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    @BindView(R.id.fromDateButton)
    public View fromDateButton;

    @BindView(R.id.fromDayOfMonthText)
    public TextView fromDayOfMonthText;

    @BindView(R.id.fromDateText)
    public TextView fromDateText;

    @BindView(R.id.fromDayText)
    public TextView fromDayText;

    @BindView(R.id.toDateButton)
    public View toDateButton;

    @BindView(R.id.toDayOfMonthText)
    public TextView toDayOfMonthText;

    @BindView(R.id.toDateText)
    public TextView toDateText;

    @BindView(R.id.toDayText)
    public TextView toDayText;

    @BindView(R.id.gidisDonusText)
    public TextView gidisDonusText;

    @BindView(R.id.gidisDonusRadio)
    public RadioButton gidisDonusRadio;

    @BindView(R.id.tekYonRadio)
    public RadioButton tekYonRadio;

    @BindView(R.id.kalkisAdiButton)
    public View kalkisAdiButton;

    @BindView(R.id.kalkisAdiText)
    public TextView kalkisAdiText;

    @BindView(R.id.kalkisAdiInfoText)
    public TextView kalkisAdiInfoText;

    @BindView(R.id.varisAdiButton)
    public View varisAdiButton;

    @BindView(R.id.varisAdiText)
    public TextView varisAdiText;

    @BindView(R.id.varisAdiInfoText)
    public TextView varisAdiInfoText;

    @BindView(R.id.radioContainer)
    public View radioContainer;

    @BindView(R.id.cancelToButton)
    public View cancelToButton;

    @BindView(R.id.biletalButton)
    public View biletalButton;

    @BindView(R.id.biletalBtnContainer)
    public View biletalBtnContainer;

    @BindView(R.id.changeButton)
    public View changeButton;
    @BindView(R.id.changeImage)
    public ImageView changeImage;

    /**
     * Blocks a new swap while the swap icon is rotating. The animator listener sets it on start
     * and clears it on end.
     */
    public boolean isChangeAnimating = false;
    /**
     * Counts swaps so that the icon rotation alternates between +180 and -180 degrees.
     */
    public int changeRotationCount = 0;

    /**
     * Sets up state in a fixed order: click wiring, default dates and their labels, the mode
     * listener, default stations, then a restore of the last search that overwrites them, and
     * finally the station texts and sizing. The labels are not tied to the calendars, so each
     * calendar change here is followed by an explicit label update.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_bus_main, container, false);
        // Fills every @BindView field through BusMainFragment_ViewBinding. Any use of those fields
        // before this line would find null.
        ButterKnife.bind(this, fragment);

        locale = Locale.getDefault();

        kalkisAdiButton.setOnClickListener(this);
        varisAdiButton.setOnClickListener(this);
        biletalButton.setOnClickListener(this);
        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        cancelToButton.setOnClickListener(this);

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // The return date defaults to tomorrow at the same clock time, so a fresh form never shows
        // the return before the departure.
        endCalendar.add(Calendar.DATE, 1);

        updateFromDateLabels();
        updateToDateLabels();

        gidisDonusText.setOnClickListener(this);
        // Checking the round-trip radio switches the form to round-trip mode. It hides the radio
        // row, shows the return date button and opens the return calendar at once. It then clears
        // both radios, and that cleared state is what later code reads as not one-way.
        gidisDonusRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioContainer.setVisibility(View.GONE);
                    toDateButton.setVisibility(View.VISIBLE);
                    openToCalendar();
                    gidisDonusRadio.setChecked(false);
                    tekYonRadio.setChecked(false);
                    Bundle bundle = null;
                    // Each branch reports the toggle to Firebase Analytics and to the Facebook app
                    // events logger under one shared event name, with no parameters.
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("round_trip_bus", bundle);
                    AppEventsLogger.newLogger(requireActivity()).logEvent("round_trip_bus");
                } else {
                    Bundle bundle = null;
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("one_way_bus", bundle);
                    AppEventsLogger.newLogger(requireActivity()).logEvent("one_way_bus");
                }
            }
        });

        // Fallback route, kept when any of the saved last-search keys below is absent.
        fromStation = "İstanbul Anadolu";
        fromStationId = 627;
        toStation = "Ankara (Aşti)";
        toStationId = 84;

        // Restores only when all seven keys exist. If even one is missing, the defaults above stay
        // in place.
        if (Hawk.contains("busLastSearchFrom") &&
                Hawk.contains("busLastSearchFromID") &&
                Hawk.contains("busLastSearchWhere") &&
                Hawk.contains("busLastSearchWhereID") &&
                Hawk.contains("busLastSearchIsTwoWay") &&
                Hawk.contains("busLastSearchFromTime") &&
                Hawk.contains("busLastSearchReturnTime")) {

            fromStation = Hawk.get("busLastSearchFrom");
            fromStationId = Hawk.get("busLastSearchFromID");
            toStation = Hawk.get("busLastSearchWhere");
            toStationId = Hawk.get("busLastSearchWhereID");

            long fromTime = Hawk.get("busLastSearchFromTime");

            // A saved departure in the past is moved up to now. For example, a stored time from an
            // hour ago becomes the current time, while one for tomorrow is kept.
            if (fromTime < System.currentTimeMillis()) {
                fromTime = System.currentTimeMillis();
            }
            startCalendar.setTimeInMillis(fromTime);
            updateFromDateLabels();
            // The return date is first reset to departure plus one day, so a one-way restore still
            // shows a sensible return label.
            endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
            endCalendar.add(Calendar.DATE, 1);
            updateToDateLabels();

            // A round-trip restore clamps the saved return against the possibly raised fromTime.
            // With now = 1000 and fromTime = 1500, a saved return of 1200 is not past but comes
            // before departure, so it becomes 1500. A saved return of 800 is past and also becomes
            // 1500, while 2000 is kept.
            if (Hawk.get("busLastSearchIsTwoWay", false)) {
                long lastReturnTime = Hawk.get("busLastSearchReturnTime");
                endCalendar.setTimeInMillis(lastReturnTime < System.currentTimeMillis() ? (fromTime) : (lastReturnTime < fromTime ? fromTime : lastReturnTime));
                updateToDateLabels();

                // Enters round-trip mode the same way the radio listener does, but without opening
                // the calendar or logging events.
                radioContainer.setVisibility(View.GONE);
                toDateButton.setVisibility(View.VISIBLE);
                gidisDonusRadio.setChecked(false);
                tekYonRadio.setChecked(false);
            }
        }

        kalkisAdiText.setText(fromStation);
        varisAdiText.setText(toStation);

        // Caps the search button container at 50dp once it has been measured
        biletalBtnContainer.post(new Runnable() {
            @Override
            public void run() {
                ScreenInfo screenInfo = ScreenInfo.getInstance(getActivity());
                // Posting defers this check until after layout, when the measured height is known.
                // With a density of 3 the limit is 150 px.
                if (biletalBtnContainer.getMeasuredHeight() > screenInfo.getDensity() * 50) {
                    AppUtils.adjustView(biletalBtnContainer, 0, (int) (screenInfo.getDensity() * 50), 0);
                }
            }
        });

        // Station and date text sizes come from the screen height rather than fixed dimensions;
        // see computeAvailableHeight.
        resizeStationTexts();

        resizeDateTexts();

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes the current return date as the preselection and the departure as minTime. The result
     * arrives under request code 104.
     */
    public final void openToCalendar() {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("selectedTime", endCalendar.getTimeInMillis());
        intent.putExtra("minTime", startCalendar.getTimeInMillis());
        intent.putExtra("selectTimeType", 1);
        startActivityForResult(intent, 104);
    }

    /**
     * Passes no minTime. The result arrives under request code 103, where the return date is moved
     * if needed.
     */
    public final void openFromCalendar() {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("selectedTime", startCalendar.getTimeInMillis());
        intent.putExtra("selectTimeType", 1);
        startActivityForResult(intent, 103);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("point")) {
                // The picker returns a serialized BusPoint, whose name and ID replace the
                // departure station.
                BusPoint point = (BusPoint) data.getSerializableExtra("point");
                logger.log("Otobüs kalkış seçim sonuç. " + point.getAd() + "-" + point.getID());

                fromStation = point.getAd();
                fromStationId = point.getID();
                kalkisAdiText.setText(fromStation);
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("point")) {
                BusPoint point = (BusPoint) data.getSerializableExtra("point");
                logger.log("Otobüs varış seçim sonuç. " + point.getAd() + "-" + point.getID());

                toStation = point.getAd();
                toStationId = point.getID();
                varisAdiText.setText(toStation);
            }
        } else if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selectedTime")) {
                startCalendar.setTimeInMillis(data.getLongExtra("selectedTime", System.currentTimeMillis()));
                // The return is rebuilt as the day after the new departure when the trip is
                // one-way or the departure is now at or after the return. Only year, month and day
                // are copied, so the return keeps its own time of day. For example, moving
                // departure to the 10th while the return is on the 8th gives a return on the 11th.
                if (tekYonRadio.isChecked() || startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
                    endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR));
                    endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
                    endCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH));
                    endCalendar.add(Calendar.DATE, 1);
                    updateToDateLabels();
                }

                updateFromDateLabels();
            }
        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("selectedTime")) {
                endCalendar.setTimeInMillis(data.getLongExtra("selectedTime", System.currentTimeMillis()));
                updateToDateLabels();
            }
        }
    }

    /**
     * Renders departure as three labels: the short month name with the year, the day-of-month
     * number, and the full weekday name, all in the captured locale. Call it after every change to
     * startCalendar.
     */
    public final void updateFromDateLabels() {
        fromDateText.setText(startCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + startCalendar.get(Calendar.YEAR));
        fromDayOfMonthText.setText(startCalendar.get(Calendar.DAY_OF_MONTH) + "");
        fromDayText.setText(startCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
    }

    /**
     * Same rendering for the return date. Call it after every change to endCalendar.
     */
    public final void updateToDateLabels() {
        toDateText.setText(endCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + endCalendar.get(Calendar.YEAR));
        toDayOfMonthText.setText(endCalendar.get(Calendar.DAY_OF_MONTH) + "");
        toDayText.setText(endCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
    }

    /**
     * Estimates the pixel height available for one form row. It starts from the screen height
     * without the status bar and subtracts the fixed chrome around the search button: margins, the
     * icon, paddings and label lines. The button text counts at least 20 dp plus 20 dp, and its
     * outer label at least 18 dp plus 10 dp. It keeps two sevenths of the rest, minus one tiny
     * text line. A remainder of 700 px gives 700 / 7 * 2 = 200, and a 30 px tiny line leaves 170.
     * Very short screens can produce a negative result.
     */
    public final float computeAvailableHeight() {
        ScreenInfo scrInfo = ScreenInfo.getInstance(requireActivity());
        float totalHeight = scrInfo.getScreenHeight() - scrInfo.getStatusBarHeight();
        float bottomBarHeight = AppUtils.dpToPx(20, requireActivity());
        float bottomBarProgressHeight = AppUtils.dpToPx(10, requireActivity());
        float buttonsMainPaddingHeight = getResources().getDimension(R.dimen.content_top_margin);
        float biletalBtnContainerPaddingHeight = getResources().getDimension(R.dimen.content_bottom_margin);
        float biletAlIconHeight = AppUtils.dpToPx(50, requireActivity());
        float paddingIconHeight = AppUtils.dpToPx(50, requireActivity());
        float paddingToolbarHeight = AppUtils.dpToPx(10, requireActivity());
        float xtinyTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.xtiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale()) + AppUtils.dpToPx(5, requireActivity());
        float tinyTextHeight = AppUtils.getTextHeight(requireActivity(), R.dimen.tiny_text_size) + AppUtils.dpToPx(10, requireActivity());
        float biletalBtnTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale());
        biletalBtnTextHeight = (AppUtils.dpToPx(20, requireActivity()) > biletalBtnTextHeight ? AppUtils.dpToPx(20, requireActivity()) : biletalBtnTextHeight) +
                AppUtils.dpToPx(20, requireActivity());
        float biletalBtnOuterHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale());
        biletalBtnOuterHeight = (AppUtils.dpToPx(18, requireActivity()) > biletalBtnOuterHeight ? AppUtils.dpToPx(18, requireActivity()) : biletalBtnOuterHeight) +
                AppUtils.dpToPx(10, requireActivity());

        float height = totalHeight - bottomBarHeight -
                biletAlIconHeight - paddingIconHeight - biletalBtnTextHeight -
                paddingToolbarHeight - bottomBarProgressHeight - buttonsMainPaddingHeight -
                biletalBtnContainerPaddingHeight - xtinyTextHeight - biletalBtnOuterHeight -
                biletalBtnContainerPaddingHeight;
        height /= 7f;
        height *= 2f;
        return height - tinyTextHeight;
    }

    public final void resizeStationTexts() {
        float height = this.computeAvailableHeight();
        height -= AppUtils.dpToPx(2, requireActivity());
        if (height > 250) {
            height = 250;
        }
        float stationTextHeight = height;
        stationTextHeight *= 40;
        stationTextHeight /= 100f;

        float stationInfoTextHeight = height;
        stationInfoTextHeight *= 25;
        stationInfoTextHeight /= 100f;

        float stationTextPadding = AppUtils.getFontPadding(requireActivity(), stationTextHeight, ScaleProvider.getInstance(requireActivity()).getScale());
        float stationInfoTextPadding = AppUtils.getFontPadding(requireActivity(), stationInfoTextHeight, ScaleProvider.getInstance(requireActivity()).getScale());

        kalkisAdiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationTextHeight - stationTextPadding);
        kalkisAdiInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationInfoTextHeight - stationInfoTextPadding);
        varisAdiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationTextHeight - stationTextPadding);
        varisAdiInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, stationInfoTextHeight - stationInfoTextPadding);
    }

    public final void resizeDateTexts() {
        float height = this.computeAvailableHeight();
        if (height > 250) {
            height = 250;
        }
        float bigTextHeight = height;
        bigTextHeight *= 57;
        bigTextHeight /= 100f;

        float middleTextHeight = bigTextHeight;
        middleTextHeight *= 55;
        middleTextHeight /= 100f;

        float outerTextHeight = bigTextHeight;
        outerTextHeight *= 45;
        outerTextHeight /= 100f;

        float middleTextPadding = AppUtils.getFontPadding(requireActivity(), middleTextHeight, ScaleProvider.getInstance(requireActivity()).getScale());
        float outerTextPadding = AppUtils.getFontPadding(requireActivity(), outerTextHeight, ScaleProvider.getInstance(requireActivity()).getScale());

        fromDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextHeight);
        fromDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextHeight - middleTextPadding);
        fromDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, outerTextHeight - outerTextPadding);
        toDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextHeight);
        toDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextHeight - middleTextPadding);
        toDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, outerTextHeight - outerTextPadding);
    }

    /**
     * One handler for every view given this listener in onCreateView, dispatched on the view ID.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kalkisAdiButton:
                logger.log("Otobüs kalkış seçim click");
                Intent stationFrom = new Intent(requireActivity(), PlacePickerActivity.class);
                stationFrom.putExtra("topText", getResources().getString(R.string.place_kalkis));
                // Request code 101 sends the picked station to the departure fields in
                // onActivityResult. Code 102 below does the same for arrival.
                startActivityForResult(stationFrom, 101);
                break;
            case R.id.varisAdiButton:
                logger.log("Otobüs varış seçim click");
                Intent stationWhere = new Intent(requireActivity(), PlacePickerActivity.class);
                stationWhere.putExtra("topText", getResources().getString(R.string.place_varis));
                startActivityForResult(stationWhere, 102);
                break;
            case R.id.biletalButton:
                // A search needs two different station IDs. When no network is available the click
                // does nothing and shows no message.
                if (fromStationId != toStationId) {
                    if (AppUtils.isNetworkAvailable(requireActivity())) {
                        logger.log("Otobüs bilet arama click. " + startCalendar.getTimeInMillis() + "-" + endCalendar.getTimeInMillis() +
                                "-" + fromStation + "-" + toStation + "-" + Boolean.valueOf(tekYonRadio.isChecked()).toString());

                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("travel_class", "Bus");
                            FirebaseAnalytics.getInstance(requireActivity()).logEvent("search", bundle);
                            AppEventsLogger.newLogger(requireActivity()).logEvent("fb_mobile_search", bundle);
                        }

                        // Both the history entry and the saved last search record a return time of
                        // 0 for one-way trips. restoreSearch relies on that 0 to restore one-way
                        // mode.
                        AirportDataManager.getInstance().addSearchHistory(new SearchHistory(SearchHistory.TYPE_BUS, fromStation,
                                toStation, fromStationId + "", toStationId + "", startCalendar.getTimeInMillis(), tekYonRadio.isChecked() ? 0 : endCalendar.getTimeInMillis()));

                        AppUtils.saveBusLastSearch(fromStation, toStation, fromStationId, toStationId, !tekYonRadio.isChecked(), startCalendar.getTimeInMillis(), tekYonRadio.isChecked() ? 0 : endCalendar.getTimeInMillis());

                        // The voyage screen receives both times in either mode, plus isTwoWay, and
                        // starts at step 1.
                        Intent intent = new Intent(requireActivity(), BusVoyageActivity.class);
                        intent.putExtra("fromTimeInMillis", startCalendar.getTimeInMillis());
                        intent.putExtra("returnTimeInMillis", endCalendar.getTimeInMillis());
                        intent.putExtra("from", fromStation);
                        intent.putExtra("where", toStation);
                        intent.putExtra("fromID", fromStationId);
                        intent.putExtra("whereID", toStationId);
                        intent.putExtra("isTwoWay", !tekYonRadio.isChecked());
                        intent.putExtra("step", 1);
                        startActivity(intent);
                    }
                } else {
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.same_station_error), R.drawable.error_icon);
                }
                break;
            case R.id.fromDateButton:
                openFromCalendar();
                break;
            case R.id.toDateButton:
                openToCalendar();
                break;
            case R.id.cancelToButton:
                // Returns to one-way mode: the checked tekYonRadio is what later searches read as
                // one-way. The return date button is hidden again.
                tekYonRadio.setChecked(true);
                radioContainer.setVisibility(View.VISIBLE);
                toDateButton.setVisibility(View.GONE);
                break;
            case R.id.gidisDonusText:
                // Tapping the label toggles the round-trip radio, which runs the listener set in
                // onCreateView.
                gidisDonusRadio.setChecked(!gidisDonusRadio.isChecked());
                break;
            case R.id.changeButton:
                if (!isChangeAnimating) {

                    // Alternating +180 and -180 makes every second swap turn the icon back, so its
                    // rotation stays at 0 or 180 instead of growing.
                    int action = (changeRotationCount % 2 == 0) ? 180 : -180;
                    changeRotationCount++;
                    changeImage.animate().rotationBy(action).setDuration(150).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isChangeAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isChangeAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    }).start();

                    // The stations swap at once, not when the animation ends. The guard only
                    // ignores taps that arrive while the rotation runs.
                    String fromStationTemp = fromStation;
                    int fromStationIdTemp = fromStationId;
                    fromStation = toStation;
                    fromStationId = toStationId;
                    toStation = fromStationTemp;
                    toStationId = fromStationIdTemp;
                    kalkisAdiText.setText(fromStation);
                    varisAdiText.setText(toStation);
                }
                break;
        }
    }

    /**
     * Fills the form from a SearchHistory entry. Its from and where codes must be numeric, because
     * Integer.parseInt throws NumberFormatException otherwise. Departure is raised to now if it is
     * past, and the return is reset to the next day. A non-zero return time then selects
     * round-trip mode and is raised to the departure if it is earlier, while 0 selects one-way
     * mode.
     */
    public void restoreSearch(SearchHistory history) {
        fromStation = history.getFrom();
        kalkisAdiText.setText(history.getFrom());
        toStation = history.getWhere();
        varisAdiText.setText(history.getWhere());

        fromStationId = Integer.parseInt(history.getFromCode());
        toStationId = Integer.parseInt(history.getWhereCode());

        startCalendar.setTimeInMillis(history.getFromTime() < System.currentTimeMillis() ? System.currentTimeMillis()
                : history.getFromTime());
        updateFromDateLabels();
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        endCalendar.add(Calendar.DATE, 1);
        updateToDateLabels();

        if (history.getReturnTime() != 0) {
            radioContainer.setVisibility(View.GONE);
            toDateButton.setVisibility(View.VISIBLE);
            gidisDonusRadio.setChecked(false);
            tekYonRadio.setChecked(false);
            endCalendar.setTimeInMillis(history.getReturnTime() < startCalendar.getTimeInMillis() ?
                    startCalendar.getTimeInMillis()
                    : history.getReturnTime());
            updateToDateLabels();
        } else {
            radioContainer.setVisibility(View.VISIBLE);
            toDateButton.setVisibility(View.GONE);
            tekYonRadio.setChecked(true);
        }
    }
}
