/*
 * Drives a flight search form, including airports, departure and return dates, trip type,
 * passengers, class and a connection filter, and starts the result screen. The airport picker and
 * the calendar screens report back through onActivityResult, matched by request code, and the
 * passenger dialog reports back through a listener. Each of these writes into the shared public
 * fields: codes, cities, country codes, the two calendars, the passenger map and the class. The
 * search button reads those fields, stores the search as history and as the last search, and sends
 * them to FlightActivity. onCreateView must run first, because it binds the views, creates the
 * calendars, restores the last search and sizes the texts from the screen height.
 */
package com.quameren.quarotia.fragment;

import com.orhanobut.hawk.Hawk;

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
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import quarotia.com.shared.model.Airport;
import quarotia.com.shared.model.SearchHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.AirportPickerActivity;
import com.quameren.quarotia.activity.CalendarActivity;
import com.quameren.quarotia.activity.FlightActivity;
import com.quameren.quarotia.dialog.PlanePassengersDialog;

import core.client.common.data.AirportDataManager;

import app.base.core.font.ScaleProvider;
import app.ui.common.util.AppUtils;
import common.app.core.util.ScreenInfo;
import app.ui.common.widget.message.MessageDialogs;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlaneMainFragment extends Fragment implements View.OnClickListener {
    /**
     * These four request codes are the only values onActivityResult reacts to. Codes 101 and 102
     * carry an airport back from the picker, and 103 and 104 carry a chosen time in millis back
     * from the calendar.
     */
    private final int REQUEST_CALENDER_FOR_FROM = 103;
    private final int REQUEST_CALENDER_FOR_TO = 104;
    private final int REQUEST_AIRPORTPICKER_FOR_FROM = 101;
    private final int REQUEST_AIRPORTPICKER_FOR_TO = 102;
    /**
     * fromCalendar is the departure date and toCalendar the return date. Both are created in
     * onCreateView, so every method that reads them must run after it.
     */
    public Calendar fromCalendar, toCalendar;
    /**
     * Holds seven passenger counts keyed by the strings written in initPassengerCounts and in the
     * dialog listener. updatePassengerCountText sums every entry, so any extra key would also be
     * counted in the total shown.
     */
    public HashMap<String, Integer> passengerCounts;
    @BindView(R.id.varisSehirText)
    public TextView varisSehirText;
    @BindView(R.id.fromDateText)
    public TextView fromDateText;
    @BindView(R.id.fromDayText)
    public TextView fromDayText;
    @BindView(R.id.fromDayOfMonthText)
    public TextView fromDayOfMonthText;
    @BindView(R.id.toDateText)
    public TextView toDateText;
    @BindView(R.id.toDayText)
    public TextView toDayText;
    @BindView(R.id.toDayOfMonthText)
    public TextView toDayOfMonthText;
    @BindView(R.id.kalkisSehirText)
    public TextView kalkisSehirText;
    @BindView(R.id.gidisDonusText)
    public TextView gidisDonusText;
    @BindView(R.id.customSpinnerText)
    public TextView customSpinnerText;
    @BindView(R.id.changeImage)
    public ImageView changeImage;
    @BindView(R.id.fromDateButton)
    public View fromDateButton;
    @BindView(R.id.toDateButton)
    public View toDateButton;
    @BindView(R.id.biletaraButton)
    public View biletaraButton;
    @BindView(R.id.changeButton)
    public View changeButton;
    @BindView(R.id.cancelToButton)
    public View cancelToButton;
    @BindView(R.id.customSpinnerButton)
    public View customSpinnerButton;
    @BindView(R.id.varisAdiText)
    public LinearLayout varisAdiText;
    @BindView(R.id.kalkisAdiText)
    public LinearLayout kalkisAdiText;
    @BindView(R.id.kalkisKodText)
    public TextView kalkisKodText;
    @BindView(R.id.varisKodText)
    public TextView varisKodText;
    @BindView(R.id.passengerCountText)
    public TextView passengerCountText;
    @BindView(R.id.gidisDonusRadio)
    public RadioButton gidisDonusRadio;
    @BindView(R.id.tekYonRadio)
    public RadioButton tekYonRadio;
    @BindView(R.id.biletaraBtnContainer)
    public View biletaraBtnContainer;
    @BindView(R.id.radioContainer)
    public View radioContainer;
    public FirebaseCrashlytics logger;
    /**
     * isAnimating blocks the swap button while its 150 ms rotation runs. changeClickCount only
     * picks the rotation direction, so its parity alternates between 180 and -180 degrees.
     */
    public boolean isAnimating;
    public int changeClickCount;
    /**
     * These defaults stay in effect only when no complete last search is stored. fromDisplayCode
     * is replaced in onCreateView by the R.string.havaalan_tumu resource.
     */
    public String fromCode = "IS1T";
    public String fromDisplayCode = "Tümü";
    public String toCode = "ESB";
    public String toDisplayCode = "ESB";
    public String fromCity = "İstanbul";
    public String toCity = "Ankara";
    public String fromCountryCode = "TR";
    public String toCountryCode = "TR";
    /**
     * The value 3 selects the R.string.plane_sinif_ekonomi label, and any other value selects the
     * business label. onCreateView sets it to 3 before the passenger text is first built.
     */
    public int planeClass;
    /**
     * Set to true only when both country codes equal "TR". When it turns from true to false, the
     * four extra passenger categories are cleared, and it is passed to the passenger dialog and
     * the result screen.
     */
    public boolean isDomestic = true;
    /**
     * Filter value sent as "flightType". showFilterMenu maps its first entry to 0, its second to 2
     * and its third to 1.
     */
    public int flightType = 0;
    /**
     * Used for the month and weekday names. It is read from the default locale in onCreateView, so
     * the date displays need that method to have run.
     */
    public Locale locale;

    /**
     * Only sets the logger and the swap state, because views and calendars do not exist until
     * onCreateView.
     */
    public PlaneMainFragment() {
        logger = FirebaseCrashlytics.getInstance();
        isAnimating = false;
        changeClickCount = 0;
    }

    /**
     * Starts with one adult and zero in every other category, so the label first shows a total of
     * 1. Because it calls updatePassengerCountText, planeClass and passengerCountText must already
     * be set.
     */
    public final void initPassengerCounts() {
        passengerCounts = new HashMap<>();
        passengerCounts.put("YetiskinSayi", 1);
        passengerCounts.put("CocukSayi", 0);
        passengerCounts.put("BebekSayi", 0);
        passengerCounts.put("OgrenciSayi", 0);
        passengerCounts.put("YasliSayi", 0);
        passengerCounts.put("AskerSayi", 0);
        passengerCounts.put("GencSayi", 0);
        updatePassengerCountText();
    }

    /**
     * The calendar opens on the current departure date. The choice comes back under
     * REQUEST_CALENDER_FOR_FROM as the "selectedTime" extra.
     */
    public final void openDeparturePicker() {
        Intent i = new Intent(getActivity(), CalendarActivity.class);
        i.putExtra("selectedTime", fromCalendar.getTimeInMillis());
        i.putExtra("selectTimeType", 2);
        startActivityForResult(i, REQUEST_CALENDER_FOR_FROM);
    }

    /**
     * Sends the departure time as "minTime" so the calendar can be limited to dates from the
     * departure on. The choice comes back under REQUEST_CALENDER_FOR_TO.
     */
    public final void openReturnDatePicker() {
        Intent i = new Intent(getActivity(), CalendarActivity.class);
        i.putExtra("selectedTime", toCalendar.getTimeInMillis());
        i.putExtra("minTime", fromCalendar.getTimeInMillis());
        i.putExtra("selectTimeType", 2);
        startActivityForResult(i, REQUEST_CALENDER_FOR_TO);
    }

    /**
     * Ekran boyutuna uygun dinamik text size hesaplama
     *
     * @return Hesaplanmış size
     */
    public final float calculateAvailableHeight() {
        /**
         * Ekranda kullanılabilir yükseklik hesaplama
         */
        float screenHeight = ScreenInfo.from(requireActivity()).getHeight() - ScreenInfo.from(requireActivity()).getStatusBarHeight();
        // Each block is a text height plus a fixed dp gap. Scaled heights use the ScaleProvider
        // scale, so a larger user font scale leaves less room for the date and city texts.
        float xtinyTextBlock = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.xtiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale()) + AppUtils.dpToPx(5, requireActivity());
        float tinyTextOffset = AppUtils.getTextHeight(requireActivity(), R.dimen.tiny_text_size) + AppUtils.dpToPx(10, requireActivity());
        float radioTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale());
        // Takes the larger of 20 dp and the scaled text height, then adds 20 dp. For example, at
        // density 2, 20 dp is 40 px, so a 30 px text gives a block of 80 px and a 50 px text gives
        // 90 px.
        float radioBlock = AppUtils.dpToPx(20, requireActivity()) > radioTextHeight ? AppUtils.dpToPx(20, requireActivity()) + AppUtils.dpToPx(20, requireActivity()) : radioTextHeight + AppUtils.dpToPx(20, requireActivity());
        float passengerTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.getInstance(requireActivity()).getScale());
        float passengerBlock = AppUtils.dpToPx(18, requireActivity()) > passengerTextHeight ? AppUtils.dpToPx(18, requireActivity()) + AppUtils.dpToPx(10, requireActivity()) : passengerTextHeight + AppUtils.dpToPx(10, requireActivity());
        // Subtracts the fixed bars, margins and text blocks from the usable screen height and
        // splits the rest into 7 equal rows. If 1400 px remain, each row is 200 px.
        float activityHeight = (screenHeight - AppUtils.dpToPx(50, requireActivity()) - radioBlock - AppUtils.dpToPx(50, requireActivity()) - AppUtils.dpToPx(10, requireActivity())
                - AppUtils.dpToPx(20, requireActivity()) - AppUtils.dpToPx(10, requireActivity())
                - getResources().getDimension(R.dimen.content_top_margin) - getResources().getDimension(R.dimen.content_bottom_margin)
                - xtinyTextBlock - passengerBlock - getResources().getDimension(R.dimen.content_bottom_margin)) / 7;
        // The big texts get two rows minus the small label's height and gap. With 200 px rows and
        // a 40 px offset, the result is 360 px, which the callers then cap at 250.
        float textHeight = activityHeight * 2 - tinyTextOffset;
        return textHeight;
    }

    public final void adjustDateTextSizes() {
        float screenHeight = calculateAvailableHeight(); // Hesaplanmış yükseklik değeri için textsize değerleri
        // The cap keeps the texts from growing without limit on tall screens. A negative result on
        // very small screens is passed on unchanged.
        if (screenHeight > 250) {
            screenHeight = 250;
        }
        // With the 250 cap, the day of month is 142.5 px, the month and year text is 55% of that
        // (78.375 px), and the weekday text is 45% of it (64.125 px).
        float dayOfMonthTextSize = screenHeight * 57 / 100;
        float dateTextSize = 55 * dayOfMonthTextSize / 100;
        float dayTextSize = 45 * dayOfMonthTextSize / 100;
        float dateTextMargin = AppUtils.getFontPadding(requireActivity(), dateTextSize, ScaleProvider.getInstance(requireActivity()).getScale());
        float dayTextMarginFromDate = AppUtils.getFontPadding(requireActivity(), dayTextSize, ScaleProvider.getInstance(requireActivity()).getScale());

        // The font's own padding for each size is removed, so the visible glyphs fit the computed
        // height. The day-of-month size is used without this correction.
        dateTextSize = dateTextSize - dateTextMargin;
        dayTextSize = dayTextSize - dayTextMarginFromDate;

        fromDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayOfMonthTextSize);
        fromDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
        fromDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize);

        toDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayOfMonthTextSize);
        toDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
        toDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize);
    }

    /**
     * Shows the short month name with the year, the day of month, and the full weekday name. All
     * three come from fromCalendar in the fragment's locale.
     */
    public final void updateDepartureDisplay() {
        fromDateText.setText(fromCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + fromCalendar.get(Calendar.YEAR));
        fromDayOfMonthText.setText(fromCalendar.get(Calendar.DAY_OF_MONTH) + "");
        fromDayText.setText(fromCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
    }

    public final void adjustCityTextSizes() {
        float screenHeight = calculateAvailableHeight(); // Hesaplanmış yükseklik değeri
        if (screenHeight > 250) {
            screenHeight = 250;
        }
        // With the 250 cap, the city text is 100 px and the airport code text is 62.5 px, each
        // before its font padding is subtracted.
        float cityTextSize = screenHeight * 40 / 100;
        float airportTextSize = screenHeight * 25 / 100;

        float cityTextMargin = AppUtils.getFontPadding(requireActivity(), cityTextSize, ScaleProvider.getInstance(requireActivity()).getScale());
        float airportTextMargin = AppUtils.getFontPadding(requireActivity(), airportTextSize, ScaleProvider.getInstance(requireActivity()).getScale());

        cityTextSize = cityTextSize - cityTextMargin;
        airportTextSize = airportTextSize - airportTextMargin;

        kalkisSehirText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityTextSize);
        kalkisKodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, airportTextSize);
        varisSehirText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityTextSize);
        varisKodText.setTextSize(TypedValue.COMPLEX_UNIT_PX, airportTextSize);
    }

    /**
     * Fills the form from a saved search and needs onCreateView to have run, because it writes to
     * the calendars and views. If either code is not found by AirportDataManager, the method
     * returns with nothing changed.
     */
    public void applySearchHistory(SearchHistory searchHistory) {
        Airport airportFrom = AirportDataManager.getInstance().findAirport(searchHistory.getFromCode());
        Airport airportWhere = AirportDataManager.getInstance().findAirport(searchHistory.getWhereCode());

        if (airportFrom != null && airportWhere != null) {
            // An airport whose name starts with "Tümü", or has a null name or code, is shown as
            // the R.string.havaalan_tumu text instead of its code. fromCode still keeps the saved
            // code.
            String fromCodeGuide = airportFrom.getHavaAlanAd() != null && !airportFrom.getHavaAlanAd().startsWith("Tümü") && airportFrom.getHavaAlanKod() != null ? airportFrom.getHavaAlanKod() : getString(R.string.havaalan_tumu);
            String toCodeGuide = airportWhere.getHavaAlanAd() != null && !airportWhere.getHavaAlanAd().startsWith("Tümü") && airportWhere.getHavaAlanKod() != null ? airportWhere.getHavaAlanKod() : getString(R.string.havaalan_tumu);

            kalkisSehirText.setText(searchHistory.getFrom());
            kalkisKodText.setText(fromCodeGuide);

            varisSehirText.setText(searchHistory.getWhere());
            varisKodText.setText(toCodeGuide);

            fromCode = searchHistory.getFromCode();
            fromCity = searchHistory.getFrom();
            fromDisplayCode = fromCodeGuide;

            toCode = searchHistory.getWhereCode();
            toCity = searchHistory.getWhere();
            toDisplayCode = toCodeGuide;

            fromCountryCode = airportFrom.getUlkeKod();
            toCountryCode = airportWhere.getUlkeKod();

            // The check works on the looked-up airports, not on the saved text. Unlike the
            // airport-picker path, it does not clear the extra passenger categories.
            if (fromCountryCode.equals("TR") && toCountryCode.equals("TR")) {
                isDomestic = true;
            } else {
                isDomestic = false;
            }

            // A departure in the past is moved to now. For example, a search saved for last week
            // opens on today.
            fromCalendar.setTimeInMillis(searchHistory.getFromTime() < System.currentTimeMillis() ? System.currentTimeMillis() : searchHistory.getFromTime());
            updateDepartureDisplay();

            // First resets the return date to one day after the departure. This is the value used
            // when the saved search was one-way.
            toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
            toCalendar.add(Calendar.DAY_OF_MONTH, 1);
            updateReturnDisplay();

            // A non-zero return time means the saved search was round trip. Round trip is shown by
            // hiding the radios, showing the return button and leaving both radios unchecked,
            // because the search treats "one-way radio not checked" as round trip.
            if (searchHistory.getReturnTime() != 0) { // RETURN TİME DOLU
                radioContainer.setVisibility(View.GONE);
                toDateButton.setVisibility(View.VISIBLE);

                gidisDonusRadio.setChecked(false);
                tekYonRadio.setChecked(false);

                // Clamping keeps the return at or after the departure. A return before a departure
                // that was moved to today becomes today's departure time.
                toCalendar.setTimeInMillis(searchHistory.getReturnTime() < fromCalendar.getTimeInMillis() ? fromCalendar.getTimeInMillis() : searchHistory.getReturnTime()); // returnTime gidiş tarihinden önceyse gidiş tarihini alıyoruz.
                updateReturnDisplay();
            } else {
                radioContainer.setVisibility(View.VISIBLE);
                toDateButton.setVisibility(View.GONE);

                tekYonRadio.setChecked(true);
            }
        }
    }

    public final void updateReturnDisplay() {
        toDateText.setText(toCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) + " " + toCalendar.get(Calendar.YEAR));
        toDayOfMonthText.setText(toCalendar.get(Calendar.DAY_OF_MONTH) + "");
        toDayText.setText(toCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
    }

    /**
     * Builds the three filter entries on each call and anchors the popup to customSpinnerText.
     */
    public final void showFilterMenu() {
        PopupMenu popupMenu = new PopupMenu(requireActivity(), customSpinnerText);

        popupMenu.getMenu().add(getString(R.string.flight_filter_ucus_hepsi));
        popupMenu.getMenu().add(getString(R.string.flight_filter_ucus_aktarma));
        popupMenu.getMenu().add(getString(R.string.flight_filter_ucus_direkt));

        popupMenu.setOnMenuItemClickListener(item -> {
            // Matches items by comparing their titles with the same string resources, so the menu
            // texts must stay distinct for each branch to be reachable.
            if (item.getTitle().toString().equals(getString(R.string.flight_filter_ucus_hepsi))) {
                updateFilterLabel(getString(R.string.flight_filter_ucus_hepsi));
                flightType = 0;
            } else if (item.getTitle().toString().equals(getString(R.string.flight_filter_ucus_aktarma))) {
                updateFilterLabel(getString(R.string.flight_filter_ucus_aktarma));
                flightType = 2;
            } else if (item.getTitle().toString().equals(getString(R.string.flight_filter_ucus_direkt))) {
                updateFilterLabel(getString(R.string.flight_filter_ucus_direkt));
                flightType = 1;
            }

            return false;
        });
        popupMenu.show();
    }

    public final void updateFilterLabel(String label) {
        customSpinnerText.setText(getResources().getString(R.string.ucus_tip_spinner, label));
    }

    /**
     * Adds all map values. For example, 2 adults and 1 child with planeClass 3 show "3 / "
     * followed by the economy label. The map must not be null.
     */
    public void updatePassengerCountText() {
        int totalPersonCount = 0;
        for (Map.Entry<String, Integer> countEntry : passengerCounts.entrySet()) {
            totalPersonCount += countEntry.getValue();
        }

        String flightClass = planeClass == 3 ? getString(R.string.plane_sinif_ekonomi) : getString(R.string.plane_sinif_business);

        passengerCountText.setText(totalPersonCount + " / " + flightClass);
    }

    /**
     * Runs its body only when isDomestic is false. Adult, child and baby counts are kept, and the
     * other four are set to 0.
     */
    public final void resetDomesticOnlyPassengers() {
        if (!isDomestic) {
            passengerCounts.put("OgrenciSayi", 0);
            passengerCounts.put("YasliSayi", 0);
            passengerCounts.put("AskerSayi", 0);
            passengerCounts.put("GencSayi", 0);
            updatePassengerCountText();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both airport branches read the result extras straight from data once RESULT_OK is seen.
        if (requestCode == REQUEST_AIRPORTPICKER_FOR_FROM) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("airport")) {
                Airport airport = (Airport) data.getSerializableExtra("airport");
                // The previous domestic flag is saved so the passenger reset runs only on a change
                // from domestic to international, not on every international pick.
                boolean domesticTemp = isDomestic;

                fromCountryCode = airport.getUlkeKod();

                // Compares against the current destination country, so picking a "TR" origin while
                // the destination is outside "TR" still gives international.
                if (fromCountryCode.equals("TR") && toCountryCode.equals("TR")) {
                    isDomestic = true;
                } else {
                    isDomestic = false;
                }

                if (!isDomestic && domesticTemp) {
                    resetDomesticOnlyPassengers();
                }

                fromCode = airport.getHavaAlanKod();
                fromCity = airport.getSehirAd();
                // Names starting with "Tümü" show the R.string.havaalan_tumu text, while fromCode
                // still holds the picked airport's code.
                fromDisplayCode = airport.getHavaAlanAd().startsWith("Tümü") ? getString(R.string.havaalan_tumu) : airport.getHavaAlanKod();
                kalkisSehirText.setText(airport.getSehirAd());
                kalkisKodText.setText(fromDisplayCode);
            }
        } else if (requestCode == REQUEST_AIRPORTPICKER_FOR_TO) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("airport")) {
                Airport airport = (Airport) data.getSerializableExtra("airport");
                toCode = airport.getHavaAlanKod();

                boolean domesticTemp = isDomestic;

                toCountryCode = airport.getUlkeKod();

                if (fromCountryCode.equals("TR") && toCountryCode.equals("TR")) {
                    isDomestic = true;
                } else {
                    isDomestic = false;
                }

                if (!isDomestic && domesticTemp) {
                    resetDomesticOnlyPassengers();
                }

                toCode = airport.getHavaAlanKod();
                toCity = airport.getSehirAd();
                toDisplayCode = airport.getHavaAlanAd().startsWith("Tümü") ? getString(R.string.havaalan_tumu) : airport.getHavaAlanKod();
                varisSehirText.setText(airport.getSehirAd());
                varisKodText.setText(toDisplayCode);
            }
        } else if (requestCode == REQUEST_CALENDER_FOR_FROM) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("selectedTime")) {
                    // If the extra is missing, the check above skips this branch, so the fallback
                    // to the current time is not reached when the extra is absent.
                    fromCalendar.setTimeInMillis(data.getLongExtra("selectedTime", System.currentTimeMillis()));

                    // The return date is moved to the day after the new departure when the trip is
                    // one-way or the return is no longer after it. Only year, month and day are
                    // copied, so toCalendar keeps its own time of day. For example, if the
                    // departure moves to the 10th while the return is on the 8th, the return
                    // becomes the 11th.
                    if (tekYonRadio.isChecked() || fromCalendar.getTimeInMillis() >= toCalendar.getTimeInMillis()) {
                        toCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
                        toCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH));
                        toCalendar.set(Calendar.DAY_OF_MONTH, fromCalendar.get(Calendar.DAY_OF_MONTH));
                        toCalendar.add(Calendar.DAY_OF_MONTH, 1);
                        updateReturnDisplay();   // C2 GÜNCELLENİR
                    }

                    updateDepartureDisplay();    // C1 GÜNCELLENİR
                }
            }
        } else if (requestCode == REQUEST_CALENDER_FOR_TO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("selectedTime")) {
                    // The return date is taken as given, with no clamp here. The calendar was
                    // opened with the departure as "minTime".
                    toCalendar.setTimeInMillis(data.getLongExtra("selectedTime", System.currentTimeMillis()));
                    updateReturnDisplay();      // C2 GÜNCELLENİR
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kalkisAdiText:
                Intent fromPickerIntent = new Intent(requireActivity(), AirportPickerActivity.class);
                fromPickerIntent.putExtra("topText", getResources().getString(R.string.place_kalkis));
                startActivityForResult(fromPickerIntent, REQUEST_AIRPORTPICKER_FOR_FROM);
                break;
            case R.id.varisAdiText:
                Intent toPickerIntent = new Intent(requireActivity(), AirportPickerActivity.class);
                toPickerIntent.putExtra("topText", getResources().getString(R.string.place_varis));
                startActivityForResult(toPickerIntent, REQUEST_AIRPORTPICKER_FOR_TO);
                break;
            case R.id.fromDateButton:
                openDeparturePicker();
                break;
            case R.id.toDateButton:
                openReturnDatePicker();
                break;
            case R.id.passengerCountText:
                // The dialog gets the current counts, class and domestic flag, and its listener
                // overwrites all seven counts and the class in one call.
                new PlanePassengersDialog(requireActivity(), new PlanePassengersDialog.PassengerListener() {
                    @Override
                    public void onPassengersSelected(int adultCount, int childCount, int babyCount, int elderlyCount, int studentCount, int youthCount, int soldierCount, int selectedClass) {
                        // Creates the map again if it is missing, so the puts below always have a
                        // map to write into.
                        if (passengerCounts == null) {
                            passengerCounts = new HashMap<>();
                        }

                        passengerCounts.put("YetiskinSayi", adultCount);
                        passengerCounts.put("CocukSayi", childCount);
                        passengerCounts.put("BebekSayi", babyCount);
                        passengerCounts.put("OgrenciSayi", studentCount);
                        passengerCounts.put("YasliSayi", elderlyCount);
                        passengerCounts.put("AskerSayi", soldierCount);
                        passengerCounts.put("GencSayi", youthCount);

                        planeClass = selectedClass;

                        updatePassengerCountText();
                    }
                }, passengerCounts, planeClass, isDomestic);
                break;
            case R.id.gidisDonusText:
                // Tapping the label toggles the round-trip radio. Checking it fires the listener
                // set in onCreateView, which switches the form to round trip.
                gidisDonusRadio.setChecked(!gidisDonusRadio.isChecked());
                break;
            // This goes back to one-way. toCalendar keeps its value, but the search then sends
            // isTwoWay false and stores 0 as the return time.
            case R.id.cancelToButton:
                tekYonRadio.setChecked(true);

                radioContainer.setVisibility(View.VISIBLE);
                toDateButton.setVisibility(View.GONE);
                break;
            case R.id.biletaraButton:
                // The same code on both ends is rejected before the network check, with an error
                // dialog.
                if (fromCode.equals(toCode)) {
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.same_station_error), R.drawable.error_icon);
                } else if (AppUtils.isNetworkAvailable(requireActivity())) {
                    logger.log("Uçak sefer arama click. " + fromCalendar.getTimeInMillis() + "-" + toCalendar.getTimeInMillis() + "-" + fromCode + "-" + toCode + "-" + passengerCounts + "-" + String.valueOf(isDomestic));
                    // One-way searches store 0 as the return time. applySearchHistory and the next
                    // onCreateView read that as one-way.
                    SearchHistory searchHistory = new SearchHistory(SearchHistory.TYPE_PLANE, fromCity, toCity, fromCode, toCode, fromCalendar.getTimeInMillis(),
                            !tekYonRadio.isChecked() ? toCalendar.getTimeInMillis() : 0);

                    AirportDataManager.getInstance().addSearchHistory(searchHistory);
                    AppUtils.saveFlightLastSearch(fromCity, toCity, fromCode, toCode, !tekYonRadio.isChecked(), fromCalendar.getTimeInMillis(), !tekYonRadio.isChecked() ? toCalendar.getTimeInMillis() : 0);

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.TRAVEL_CLASS, "Flight");
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                    AppEventsLogger.newLogger(requireActivity()).logEvent("fb_mobile_search", bundle);

                    Intent flightIntent = new Intent(requireActivity(), FlightActivity.class);
                    flightIntent.putExtra("fromTimeInMillis", fromCalendar.getTimeInMillis());
                    // The return time is sent even for one-way searches, so the receiver must go
                    // by "isTwoWay".
                    flightIntent.putExtra("returnTimeInMillis", toCalendar.getTimeInMillis());
                    flightIntent.putExtra("from", fromCode);
                    flightIntent.putExtra("where", toCode);
                    flightIntent.putExtra("isTwoWay", !tekYonRadio.isChecked());
                    flightIntent.putExtra("isDomestic", isDomestic);
                    flightIntent.putExtra("passengerCounts", passengerCounts);
                    flightIntent.putExtra("step", 1);
                    flightIntent.putExtra("fromCity", fromCity);
                    flightIntent.putExtra("toCity", toCity);
                    flightIntent.putExtra("class", planeClass);
                    flightIntent.putExtra("flightType", flightType);
                    startActivity(flightIntent);
                }
                break;
            case R.id.changeButton:
                // The rotation and the swap run together. While isAnimating is true, extra taps
                // are ignored, so a quick double tap cannot swap twice in one turn.
                if (!isAnimating) {
                    changeImage.animate()
                            .rotationBy(changeClickCount++ % 2 == 0 ? 180 : -180)
                            .setDuration(150)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    isAnimating = true;
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    isAnimating = false;
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            }).start();

                    // Origin and destination are swapped as four values each: code, display code,
                    // city and country code. isDomestic does not change, because swapping the two
                    // countries keeps the "TR" check the same.
                    String tempFromCode = fromCode;
                    String tempFromDisplayCode = fromDisplayCode;
                    String tempFromCity = fromCity;
                    String tempFromCountryCode = fromCountryCode;

                    fromCode = toCode;
                    fromCity = toCity;
                    fromCountryCode = toCountryCode;
                    fromDisplayCode = toDisplayCode;

                    toCode = tempFromCode;
                    toCity = tempFromCity;
                    toCountryCode = tempFromCountryCode;
                    toDisplayCode = tempFromDisplayCode;

                    kalkisSehirText.setText(fromCity);
                    kalkisKodText.setText(fromDisplayCode);
                    varisSehirText.setText(toCity);
                    varisKodText.setText(toDisplayCode);
                }
                break;
            case R.id.customSpinnerButton:
                showFilterMenu();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_plane_main, container, false);
        // Binding has to come first, because every field marked with BindView is null until it
        // runs.
        ButterKnife.bind(this, layout);

        passengerCountText.setOnClickListener(this);
        locale = Locale.getDefault();
        // Replaces the field default with the resource text, so a form that is never restored
        // shows the R.string.havaalan_tumu label for the origin.
        fromDisplayCode = getString(R.string.havaalan_tumu);
        kalkisAdiText.setOnClickListener(this);
        varisAdiText.setOnClickListener(this);
        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        cancelToButton.setOnClickListener(this);
        biletaraButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        // The departure starts now and the return one day later, both at the current time of day.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        toCalendar.add(Calendar.DAY_OF_MONTH, 1);

        updateDepartureDisplay();   // C1 GÜNCELLENİR
        updateReturnDisplay();      // C2 GÜNCELLENİR

        // // // // // LAST SEARCH DATA // // // // // //
        if (Hawk.contains("flightLastSearchFrom") && Hawk.contains("flightLastSearchFromCode")
                && Hawk.contains("flightLastSearchWhereCode") && Hawk.contains("flightLastSearchWhere")
                && Hawk.contains("flightLastSearchIsTwoWay") && Hawk.contains("flightLastSearchFromTime") && Hawk.contains("flightLastSearchReturnTime")) {

            // The stored values are used only when all seven keys exist and both codes are found.
            // Otherwise the defaults above stay in place.
            Airport airportFrom = AirportDataManager.getInstance().findAirport(Hawk.get("flightLastSearchFromCode"));
            Airport airportWhere = AirportDataManager.getInstance().findAirport(Hawk.get("flightLastSearchWhereCode"));

            if (airportFrom != null && airportWhere != null) {
                String fromCodeGuide = airportFrom.getHavaAlanAd() != null && !airportFrom.getHavaAlanAd().startsWith("Tümü") && airportFrom.getHavaAlanKod() != null ? airportFrom.getHavaAlanKod() : getString(R.string.havaalan_tumu);
                String toCodeGuide = airportWhere.getHavaAlanAd() != null && !airportWhere.getHavaAlanAd().startsWith("Tümü") && airportWhere.getHavaAlanKod() != null ? airportWhere.getHavaAlanKod() : getString(R.string.havaalan_tumu);

                // Cities here come from the airport's localized name, not from the stored text, so
                // the restored form follows the current language.
                fromCity = airportFrom.getSehirAdLocale();
                fromCode = airportFrom.getHavaAlanKod();
                fromDisplayCode = fromCodeGuide;

                toCity = airportWhere.getSehirAdLocale();
                toCode = airportWhere.getHavaAlanKod();
                toDisplayCode = toCodeGuide;

                fromCountryCode = airportFrom.getUlkeKod();
                toCountryCode = airportWhere.getUlkeKod();

                if (fromCountryCode.equals("TR") && toCountryCode.equals("TR")) {
                    isDomestic = true;
                } else {
                    isDomestic = false;
                }

                // A stored departure in the past becomes now. The return date is then reset to one
                // day after it.
                long fromTimeTemp = Hawk.get("flightLastSearchFromTime");
                if (fromTimeTemp < System.currentTimeMillis()) {
                    fromTimeTemp = System.currentTimeMillis();
                }

                fromCalendar.setTimeInMillis(fromTimeTemp);
                updateDepartureDisplay();

                toCalendar.setTimeInMillis(fromTimeTemp);
                toCalendar.add(Calendar.DAY_OF_MONTH, 1);
                updateReturnDisplay();

                // A missing flag counts as one-way, so the form keeps the radios and hides the
                // return button.
                if (Hawk.get("flightLastSearchIsTwoWay", Boolean.FALSE)) {
                    long returnTimeTemp = Hawk.get("flightLastSearchReturnTime");

                    // The return is moved to the departure time when it is in the past or before
                    // the departure. For example, a stored return of yesterday becomes the clamped
                    // departure, which is now.
                    toCalendar.setTimeInMillis(returnTimeTemp < System.currentTimeMillis() || returnTimeTemp < fromTimeTemp ? fromTimeTemp : returnTimeTemp);
                    updateReturnDisplay();

                    radioContainer.setVisibility(View.GONE);
                    toDateButton.setVisibility(View.VISIBLE);

                    gidisDonusRadio.setChecked(false);
                    tekYonRadio.setChecked(false);
                }
            }
        }

        kalkisSehirText.setText(fromCity);
        kalkisKodText.setText(fromDisplayCode);
        varisSehirText.setText(toCity);
        varisKodText.setText(toDisplayCode);

        gidisDonusText.setOnClickListener(this);
        // When checked, the form switches to round trip and opens the return calendar at once.
        // Both radios are then unchecked, because round trip is shown by the one-way radio being
        // off.
        gidisDonusRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioContainer.setVisibility(View.GONE);
                    toDateButton.setVisibility(View.VISIBLE);

                    openReturnDatePicker();

                    gidisDonusRadio.setChecked(false);
                    tekYonRadio.setChecked(false);

                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("round_trip_flight", null);
                    AppEventsLogger.newLogger(requireActivity()).logEvent("round_trip_flight");
                } else {
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("one_way_flight", null);
                    AppEventsLogger.newLogger(requireActivity()).logEvent("one_way_flight");
                }
            }
        });

        // Set before initPassengerCounts, because the passenger label picks its class text from
        // this value.
        planeClass = 3; // Ekonomi sınıfı default check.
        updateFilterLabel(getString(R.string.flight_filter_ucus_hepsi));
        customSpinnerButton.setOnClickListener(this);

        initPassengerCounts();
        // Runs after layout so the measured height is known. The button area is capped at 50 dp in
        // pixels, for example 150 px at density 3.
        biletaraBtnContainer.post(new Runnable() {
            @Override
            public void run() {
                ScreenInfo screenInfo = ScreenInfo.from(getActivity());
                if (biletaraBtnContainer.getMeasuredHeight() > screenInfo.getDensity() * 50) {
                    AppUtils.adjustView(biletaraBtnContainer, 0, (int) (screenInfo.getDensity() * 50), 0);
                }
            }
        });

        // Both size methods call requireActivity and read the screen size, so they must run while
        // the fragment is attached, after the views are bound.
        adjustCityTextSizes();
        adjustDateTextSizes();

        return layout;
    }
}
