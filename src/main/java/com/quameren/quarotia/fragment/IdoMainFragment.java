/*
 * Search form for a trip between two places: it holds a departure and an arrival place (display
 * name plus code), a departure date, an optional return date and passenger/vehicle counts, and
 * starts IdoVoyageActivity with them. onCreateView binds the views and fills in defaults. It then
 * replaces those defaults with the last search stored in Hawk, but only when every needed key is
 * present. Place and date pickers are started for a result with request codes 101 to 104, and
 * onActivityResult writes the picked values into fromCode, whereCode, fromCalendar and toCalendar,
 * which the search button later reads. Trip type lives in the radio state: tekYonRadio checked
 * means one way, otherwise the trip is two way and toDateButton is shown.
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

import quarotia.com.shared.model.IdoPlace;
import quarotia.com.shared.model.IdoVehicle;
import quarotia.com.shared.model.SearchHistory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.CalendarActivity;
import com.quameren.quarotia.activity.IdoPlacePickerActivity;
import com.quameren.quarotia.activity.IdoVoyageActivity;
import com.quameren.quarotia.dialog.IdoPassengersDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;
import app.ui.common.widget.message.MessageDialogs;

import app.base.core.font.ScaleProvider;
import app.ui.common.util.AppUtils;
import common.app.core.util.ScreenInfo;

import core.client.common.data.AirportDataManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IdoMainFragment extends Fragment implements View.OnClickListener {
    public FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    /**
     * Set while the swap icon rotates, so taps on changeButton during the 150 ms animation are
     * ignored.
     */
    public boolean changeAnimating = false;
    /**
     * Counts swap taps; its parity picks +180 or -180 degrees, so the icon is back at its first
     * orientation after every second tap.
     */
    public int changeRotationCount = 0;
    /**
     * Captured in onCreateView before the first date text update; month and weekday names are
     * rendered in this locale.
     */
    public Locale locale;
    @BindView(R.id.passengerCountText) public TextView passengerCountText;
    /**
     * Counts for the mode the passengers dialog reports as return; in updatePassengerCountText the
     * "AracSayi" entry is counted as vehicles and every other entry as passengers.
     */
    public HashMap<String, Integer> returnPassengerCounts;
    public HashMap<String, Integer> oneWayPassengerCounts;
    /**
     * Chooses which of the two maps is shown, logged and sent to IdoVoyageActivity; only the
     * passengers dialog callback changes it.
     */
    public boolean useReturnCounts = false;
    @BindView(R.id.fromDateButton) public View fromDateButton;
    @BindView(R.id.fromDayOfMonthText) public TextView fromDayOfMonthText;
    @BindView(R.id.fromDateText) public TextView fromDateText;
    @BindView(R.id.fromDayText) public TextView fromDayText;
    @BindView(R.id.toDateButton) public View toDateButton;
    @BindView(R.id.toDayOfMonthText) public TextView toDayOfMonthText;
    @BindView(R.id.toDateText) public TextView toDateText;
    @BindView(R.id.toDayText) public TextView toDayText;
    @BindView(R.id.gidisDonusText) public TextView gidisDonusText;
    @BindView(R.id.gidisDonusRadio) public RadioButton gidisDonusRadio;
    @BindView(R.id.tekYonRadio) public RadioButton tekYonRadio;
    @BindView(R.id.kalkisAdiButton) public View kalkisAdiButton;
    @BindView(R.id.kalkisAdiText) public TextView kalkisAdiText;
    @BindView(R.id.kalkisAdiInfoText) public TextView kalkisAdiInfoText;
    @BindView(R.id.varisAdiButton) public View varisAdiButton;
    @BindView(R.id.varisAdiText) public TextView varisAdiText;
    @BindView(R.id.varisAdiInfoText) public TextView varisAdiInfoText;
    @BindView(R.id.radioContainer) public View radioContainer;
    @BindView(R.id.cancelToButton) public View cancelToButton;
    @BindView(R.id.biletaraButton) public View biletaraButton;
    @BindView(R.id.biletaraBtnContainer) public View biletaraBtnContainer;
    @BindView(R.id.changeButton) public View changeButton;
    @BindView(R.id.changeImage) public ImageView changeImage;
    /**
     * Departure and return dates; the return picker gets fromCalendar as its minTime, and moving
     * the departure to or past the return pushes the return to the next day.
     */
    public Calendar fromCalendar;
    public Calendar toCalendar;
    /**
     * Null until the passengers dialog reports a vehicle; passed as is to the dialog and to
     * IdoVoyageActivity.
     */
    public IdoVehicle vehicle;
    /**
     * Default codes that go with the place names set in onCreateView; replaced by the last search,
     * picker results, a search history entry or a swap.
     */
    public String fromCode = "BRS";
    public String whereCode = "EMN";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything below touches a bound field, otherwise those
        // fields are still null.
        View view = layoutInflater.inflate(R.layout.fragment_ido_main, viewGroup, false);
        ButterKnife.bind(this, view);

        // Needs passengerCountText bound and the fragment attached, since updatePassengerCountText
        // reads string resources through getActivity().
        initPassengerCounts();
        passengerCountText.setOnClickListener(this);

        // Set before updateFromDateText and updateToDateText, which pass it to getDisplayName.
        locale = Locale.getDefault();

        kalkisAdiButton.setOnClickListener(this);
        varisAdiButton.setOnClickListener(this);
        kalkisAdiText.setText("Bursa");
        varisAdiText.setText("Eminönü Sirkeci");

        // Default dates: departure now, return one day later, filled in even while the trip is one
        // way.
        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();
        toCalendar.add(Calendar.DATE, 1);

        updateFromDateText();
        updateToDateText();

        // The saved last search is used only if all seven keys exist, so a partly saved search
        // leaves every default in place.
        if(Hawk.contains("idoLastSearchFrom") && Hawk.contains("idoLastSearchFromCode") && Hawk.contains("idoLastSearchWhereCode") &&
                Hawk.contains("idoLastSearchWhere") && Hawk.contains("idoLastSearchIsTwoWay") &&
                Hawk.contains("idoLastSearchFromTime") && Hawk.contains("idoLastSearchReturnTime")){

            kalkisAdiText.setText((String) Hawk.get("idoLastSearchFrom"));
            fromCode = Hawk.get("idoLastSearchFromCode");
            varisAdiText.setText((String) Hawk.get("idoLastSearchWhere"));
            whereCode = Hawk.get("idoLastSearchWhereCode");

            long fromTime = Hawk.get("idoLastSearchFromTime");

            // A departure already in the past is moved to now, and the return default is rebuilt
            // as one day after it.
            if(fromTime < System.currentTimeMillis()){
                fromTime = System.currentTimeMillis();
            }

            fromCalendar.setTimeInMillis(fromTime);
            updateFromDateText();

            toCalendar.setTimeInMillis(fromTime);
            toCalendar.add(Calendar.DATE, 1);
            updateToDateText();

            // A missing or false two-way flag keeps the one-way layout; otherwise the radio row is
            // hidden and the return date button is shown.
            if(Hawk.get("idoLastSearchIsTwoWay", Boolean.FALSE).booleanValue()){
                long returnTime = Hawk.get("idoLastSearchReturnTime");

                // The saved return time falls back to the departure time when it is in the past or
                // earlier than the departure.
                if(returnTime < System.currentTimeMillis() || returnTime < fromTime){
                    returnTime = fromTime;
                }

                toCalendar.setTimeInMillis(returnTime);
                updateToDateText();

                radioContainer.setVisibility(View.GONE);
                toDateButton.setVisibility(View.VISIBLE);
                // Both radios are cleared; with tekYonRadio unchecked the search treats the trip
                // as two way.
                gidisDonusRadio.setChecked(false);
                tekYonRadio.setChecked(false);
            }
        }

        // Runs after the restore, so the code labels show either the defaults or the restored
        // codes.
        kalkisAdiInfoText.setText(fromCode);
        varisAdiInfoText.setText(whereCode);

        fromDateButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        cancelToButton.setOnClickListener(this);
        biletaraButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        gidisDonusText.setOnClickListener(this);
        // Picking two way hides the radio row and opens the return date picker. It then unchecks
        // the radio so that a later check fires this listener again. That unchecking call comes
        // back here with isChecked false and does nothing.
        gidisDonusRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioContainer.setVisibility(View.GONE);
                    toDateButton.setVisibility(View.VISIBLE);
                    openToDateCalendar();
                    gidisDonusRadio.setChecked(false);
                    tekYonRadio.setChecked(false);
                }
            }
        });

        // Posted so it runs after layout, when the container has a measured height; if that height
        // is above 50 dp, the container is passed to AppUtils.adjustView with 50 dp converted to
        // pixels.
        biletaraBtnContainer.post(new Runnable() {
            @Override
            public void run() {
                ScreenInfo screenInfo = ScreenInfo.from(getActivity());

                if(biletaraBtnContainer.getMeasuredHeight() > screenInfo.getDensity() * 50){
                    AppUtils.adjustView(biletaraBtnContainer, 0, ((int) (screenInfo.getDensity() * 50)), 0);
                }
            }
        });

        // Both sizing methods read screen metrics through requireActivity, so they need the
        // fragment attached, which holds during onCreateView.
        applyDateTextSizes();
        applyPlaceTextSizes();

        return view;
    }

    /**
     * With these starting maps the label reads one passenger in one-way mode and one vehicle in
     * return mode.
     */
    public final void initPassengerCounts(){
        oneWayPassengerCounts = new HashMap<>();
        oneWayPassengerCounts.put("YetiskinSayi", 1);
        oneWayPassengerCounts.put("CocukSayi", 0);
        oneWayPassengerCounts.put("BasinSayi", 0);
        oneWayPassengerCounts.put("EngelliSayi", 0);
        oneWayPassengerCounts.put("GaziSayi", 0);
        oneWayPassengerCounts.put("OgrenciSayi", 0);
        oneWayPassengerCounts.put("YasliSayi", 0);

        returnPassengerCounts = new HashMap<>();
        returnPassengerCounts.put("YetiskinSayi", 0);
        returnPassengerCounts.put("CocukSayi", 0);
        returnPassengerCounts.put("AracSayi", 1);

        updatePassengerCountText();
    }

    /**
     * Sums the chosen map into vehicles ("AracSayi") and passengers (every other key) and puts
     * each non-zero total on its own line, vehicles first. Example: {"AracSayi"=1,
     * "YetiskinSayi"=2, "CocukSayi"=1} gives vehicleCount 1 and passengerCount 3, so the label has
     * two lines. The trailing newline is trimmed, and a map of all zeros leaves the label empty.
     */
    public void updatePassengerCountText(){
        HashMap<String, Integer> hashMap;
        if(useReturnCounts){
            hashMap = returnPassengerCounts;
        } else {
            hashMap = oneWayPassengerCounts;
        }

        int passengerCount = 0;
        int vehicleCount = 0;

        for(Map.Entry<String, Integer> entry : hashMap.entrySet()){
            if(entry.getKey().equals("AracSayi")){
                vehicleCount += entry.getValue();
            } else {
                passengerCount += entry.getValue();
            }
        }

        String string = "";

        if(vehicleCount > 0){
            string = vehicleCount + " " + getActivity().getResources().getString(R.string.arac) + "\n";
        }

        if(passengerCount > 0){
            string = string + passengerCount + " " + getActivity().getResources().getString(R.string.yolcu) + "\n";
        }

        passengerCountText.setText(string.trim());
    }

    /**
     * Opens CalendarActivity at the current departure date; its result arrives in onActivityResult
     * as request 103.
     */
    public final void openFromDateCalendar(){
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("selectedTime", fromCalendar.getTimeInMillis());
        intent.putExtra("selectTimeType", 3);
        startActivityForResult(intent, 103);
    }

    /**
     * Same picker for the return date, with the departure passed as minTime; its result arrives as
     * request 104.
     */
    public final void openToDateCalendar(){
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("selectedTime", toCalendar.getTimeInMillis());
        intent.putExtra("minTime", fromCalendar.getTimeInMillis());
        intent.putExtra("selectTimeType", 3);
        startActivityForResult(intent, 104);
    }

    // Derives the date text size from the screen height left after the fixed parts of the layout.
    public final float computeDateTextSize(){
        // Usable height: screen height less the status bar, in pixels.
        float height = ScreenInfo.from(requireActivity()).getScreenHeight() - ScreenInfo.from(requireActivity()).getStatusBarHeight();
        float dp5 = AppUtils.dpToPx(5F, requireActivity());
        float dp10 = AppUtils.dpToPx(10F, requireActivity());
        float dp20 = AppUtils.dpToPx(20F, requireActivity());
        float margin = getResources().getDimension(R.dimen.content_top_margin);
        float bottomMargin = getResources().getDimension(R.dimen.content_bottom_margin);
        float buttonHeight = AppUtils.dpToPx(50F, requireActivity());
        float btnCntHeight = AppUtils.dpToPx(50F, requireActivity());
        float btnPadding = AppUtils.dpToPx(10F, requireActivity());

        float txtHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.xtiny_text_size, ScaleProvider.from(requireActivity()).getScale()) + dp5;
        float txtHeight2 = AppUtils.getTextHeight(requireActivity(), R.dimen.tiny_text_size) + dp10;
        float gidisDonusTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.from(requireActivity()).getScale());

        // Works out to max(scaled tiny text height, 20 dp) + 20 dp; the lower branch recomputes
        // the same scaled height.
        if(AppUtils.dpToPx(20F, requireActivity()) > gidisDonusTextHeight){
            gidisDonusTextHeight = dp20 + AppUtils.dpToPx(20F, requireActivity());
        } else {
            gidisDonusTextHeight = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.from(requireActivity()).getScale()) + dp20;
        }

        float gidisDonusTxtHeightTwo = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.from(requireActivity()).getScale());
        // Likewise works out to max(scaled tiny text height, 18 dp) + 10 dp.
        if(AppUtils.dpToPx(18F, requireActivity()) > gidisDonusTxtHeightTwo){
            gidisDonusTxtHeightTwo = dp10 + AppUtils.dpToPx(18F, requireActivity());
        } else {
            gidisDonusTxtHeightTwo = AppUtils.getScaledTextHeight(requireActivity(), R.dimen.tiny_text_size, ScaleProvider.from(requireActivity()).getScale()) + dp10;
        }

        // Two sevenths of the height left after all fixed parts, less one tiny text line plus 10
        // dp; e.g. 1400 px left gives 400 px minus txtHeight2.
        return ((height - buttonHeight - gidisDonusTextHeight - btnCntHeight - btnPadding - dp20 - dp10 - margin - bottomMargin - txtHeight - gidisDonusTxtHeightTwo - bottomMargin) / 7) * 2 - txtHeight2;
    }

    public final void applyDateTextSizes(){
        float size = computeDateTextSize();

        // Caps the base at 250 px, so tall screens stop growing the date digits.
        if(size > 250){
            size = 250;
        }

        // Example with size 200: dayOfMonthSize = 114, dateSize = 62.7, daySize = 51.3, before
        // font padding is taken off dateSize and daySize.
        float dayOfMonthSize = (size * 57) / 100;
        float dateSize = (dayOfMonthSize * 55) / 100;
        float daySize = (dayOfMonthSize * 45) / 100;

        // Font padding is taken off the two smaller texts only; the day-of-month digits keep the
        // full size.
        float datePadding = AppUtils.getFontPadding(requireActivity(), dateSize, ScaleProvider.from(requireActivity()).getScale());
        float dayPadding = AppUtils.getFontPadding(requireActivity(), daySize, ScaleProvider.from(requireActivity()).getScale());

        // The from and to blocks get identical sizes, so the two dates match.
        fromDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayOfMonthSize);

        fromDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize - datePadding);
        fromDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, daySize - dayPadding);

        toDayOfMonthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayOfMonthSize);
        toDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize - datePadding);
        toDayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, daySize - dayPadding);
    }

    public final void applyPlaceTextSizes(){
        // Reuses the date base size less 2 dp, capped at 250 px; e.g. 200 px after the cut gives
        // nameSize 80 and codeSize 50 before padding is removed.
        float size = computeDateTextSize();

        size = size - AppUtils.dpToPx(2F, requireActivity());

        if(size > 250){
            size = 250;
        }

        float nameSize = (size * 40) / 100;
        float codeSize = (size * 25) / 100;

        float namePadding = AppUtils.getFontPadding(requireActivity(), nameSize, ScaleProvider.from(requireActivity()).getScale());
        float codePadding = AppUtils.getFontPadding(requireActivity(), codeSize, ScaleProvider.from(requireActivity()).getScale());

        kalkisAdiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize - namePadding);
        kalkisAdiInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeSize - codePadding);

        varisAdiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize - namePadding);
        varisAdiInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeSize - codePadding);
    }

    /**
     * Fills the form from a saved search. Past departures become now and the return defaults to a
     * day later. A non-zero return time switches to two-way mode, with the return kept no earlier
     * than the departure.
     */
    public void applySearchHistory(SearchHistory searchHistory){
        fromCode = searchHistory.getFromCode();
        kalkisAdiText.setText(searchHistory.getFrom());
        kalkisAdiInfoText.setText(fromCode);

        whereCode = searchHistory.getWhereCode();
        varisAdiText.setText(searchHistory.getWhere());
        varisAdiInfoText.setText(whereCode);

        long fromTimeInMillis;

        if(searchHistory.getFromTime() < System.currentTimeMillis()){
            fromTimeInMillis = System.currentTimeMillis();
        } else {
            fromTimeInMillis = searchHistory.getFromTime();
        }

        fromCalendar.setTimeInMillis(fromTimeInMillis);
        updateFromDateText();

        toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis());
        toCalendar.add(Calendar.DATE, 1);
        updateToDateText();

        // A return time of 0 marks a one-way search, the same value the search button stores for
        // one-way trips.
        if(searchHistory.getReturnTime() != 0){
            radioContainer.setVisibility(View.GONE);
            toDateButton.setVisibility(View.VISIBLE);
            gidisDonusRadio.setChecked(false);
            tekYonRadio.setChecked(false);

            long returnTimeInMillis;
            
            // The departure was already moved to at least now, so clamping to it also keeps the
            // return out of the past.
            if(searchHistory.getReturnTime() < fromCalendar.getTimeInMillis()){
                returnTimeInMillis = fromCalendar.getTimeInMillis();
            } else {
                returnTimeInMillis = searchHistory.getReturnTime();
            }

            toCalendar.setTimeInMillis(returnTimeInMillis);

            updateToDateText();
        } else {
            // One way: radio row back, return button hidden, tekYonRadio checked so the next
            // search sends no return time.
            radioContainer.setVisibility(View.VISIBLE);
            toDateButton.setVisibility(View.GONE);
            tekYonRadio.setChecked(true);
        }
    }

    /**
     * Month short name with year, the day number and the full weekday name, all from fromCalendar
     * in the captured locale; call it again after every change to fromCalendar.
     */
    public final void updateFromDateText(){
        fromDateText.setText(fromCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT_FORMAT, locale) + " " + fromCalendar.get(Calendar.YEAR));
        fromDayOfMonthText.setText("" + fromCalendar.get(Calendar.DAY_OF_MONTH));
        fromDayText.setText(fromCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG_FORMAT, locale));
    }

    /**
     * Mirror of updateFromDateText for toCalendar.
     */
    public final void updateToDateText(){
        toDateText.setText(toCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT_FORMAT, locale) + " " + toCalendar.get(Calendar.YEAR));
        toDayOfMonthText.setText("" + toCalendar.get(Calendar.DAY_OF_MONTH));
        toDayText.setText(toCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG_FORMAT, locale));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes match the starts in onClick (101, 102) and in the calendar openers (103,
        // 104); a result that is not RESULT_OK or lacks the extra leaves the fields unchanged.
        if(requestCode == 101){
            if(resultCode == Activity.RESULT_OK && intent.hasExtra("place")){
                IdoPlace place = (IdoPlace) intent.getSerializableExtra("place");
                logger.log("Ido kalkış yeri sonuç: " + place.getKod());
                // The code goes to fromCode, which the search and the swap use; the name is
                // display text only.
                fromCode = place.getKod();
                kalkisAdiText.setText(place.getAd());
                kalkisAdiInfoText.setText(fromCode);
            }
        } else if(requestCode == 102){
            if(resultCode == Activity.RESULT_OK && intent.hasExtra("place")){
                IdoPlace place = (IdoPlace) intent.getSerializableExtra("place");
                logger.log("Ido varış yeri sonuç: " + place.getKod());
                whereCode = place.getKod();
                varisAdiText.setText(place.getAd());
                varisAdiInfoText.setText(whereCode);
            }
        } else if(requestCode == 103){
            if(resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("selectedTime")){
                // The default passed to getLongExtra is not reached here, because hasExtra was
                // checked first.
                fromCalendar.setTimeInMillis(intent.getLongExtra("selectedTime", System.currentTimeMillis()));

                // In one-way mode, or when the new departure reaches the return, the return moves
                // to the day after the departure and keeps its own time of day. Example: departure
                // moved to the 12th with the return on the 11th, so the return becomes the 13th.
                if(tekYonRadio.isChecked() || fromCalendar.getTimeInMillis() >= toCalendar.getTimeInMillis()){
                    toCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
                    toCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH));
                    toCalendar.set(Calendar.DAY_OF_MONTH, fromCalendar.get(Calendar.DAY_OF_MONTH));

                    toCalendar.add(Calendar.DATE, 1);

                    updateToDateText();
                }

                updateFromDateText();
            }
        } else if(requestCode == 104){
            if(resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("selectedTime")){

                // The picked return time replaces toCalendar as is, then the labels are redrawn.
                toCalendar.setTimeInMillis(intent.getLongExtra("selectedTime", System.currentTimeMillis()));

                updateToDateText();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.gidisDonusText:
                // Toggling the radio fires its change listener, which does the two-way switch when
                // the radio becomes checked.
                gidisDonusRadio.setChecked(!gidisDonusRadio.isChecked());
                break;
            case R.id.kalkisAdiButton:
                logger.log("Ido kalkış seçim click");
                // Place picker for the departure; topText carries the heading string, and the
                // result returns as request 101.
                Intent intent = new Intent(requireActivity(), IdoPlacePickerActivity.class);
                intent.putExtra("topText", getResources().getString(R.string.place_kalkis));
                startActivityForResult(intent, 101); break;
            case R.id.varisAdiButton:
                logger.log("Ido varış seçim click");
                Intent wherePickerIntent = new Intent(requireActivity(), IdoPlacePickerActivity.class);
                wherePickerIntent.putExtra("topText", getResources().getString(R.string.place_varis));
                startActivityForResult(wherePickerIntent, 102); break;
            case R.id.changeButton:
                if (!changeAnimating) {
                    // The guard flag is set in onAnimationStart and cleared in onAnimationEnd; the
                    // swap below runs right away, not after the animation.
                    changeImage.animate().rotationBy(changeRotationCount++ % 2 == 0 ? 180 : -180).setDuration(150).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            changeAnimating = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            changeAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();

                    // Swaps codes and display names, then rewrites both code labels; dates and
                    // passenger counts stay as they are.
                    String code = fromCode;
                    String name = kalkisAdiText.getText().toString();
                    fromCode = whereCode;
                    kalkisAdiText.setText(varisAdiText.getText());
                    whereCode = code;
                    varisAdiText.setText(name);

                    kalkisAdiInfoText.setText(fromCode);
                    varisAdiInfoText.setText(whereCode);
                }
                break;
            case R.id.biletaraButton:
                // Identical codes stop the search with an error dialog before any network check or
                // saving.
                if(fromCode.equals(whereCode)){
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.same_station_error), R.drawable.error_icon);
                } else if(AppUtils.isNetworkAvailable(requireActivity())){
                    logger.log("Ido sefer arama. " + fromCalendar.getTimeInMillis() + "-" + toCalendar.getTimeInMillis() + "-" + fromCode + "-" + whereCode + "-" + (useReturnCounts ? returnPassengerCounts.size() : oneWayPassengerCounts.size()));

                    // One-way searches store 0 as return time, which applySearchHistory reads back
                    // as one way.
                    SearchHistory searchHistory = new SearchHistory(SearchHistory.TYPE_IDO, kalkisAdiText.getText().toString(), varisAdiText.getText().toString(), fromCode, whereCode, fromCalendar.getTimeInMillis(), tekYonRadio.isChecked() ? 0 : toCalendar.getTimeInMillis());

                    AirportDataManager.getInstance().addSearchHistory(searchHistory);

                    // Saves the values that onCreateView restores next time through the Hawk keys
                    // it checks.
                    AppUtils.saveIdoLastSearch(kalkisAdiText.getText().toString(), varisAdiText.getText().toString(), fromCode, whereCode, !tekYonRadio.isChecked(), fromCalendar.getTimeInMillis(), tekYonRadio.isChecked() ? 0 : toCalendar.getTimeInMillis());

                    Intent voyageIntent = new Intent(requireActivity(), IdoVoyageActivity.class);
                    voyageIntent.putExtra("fromTimeInMillis", fromCalendar.getTimeInMillis());
                    // The return time is sent even for one-way trips, alongside the isTwoWay flag.
                    voyageIntent.putExtra("returnTimeInMillis", toCalendar.getTimeInMillis());
                    voyageIntent.putExtra("from", fromCode);
                    voyageIntent.putExtra("where", whereCode);
                    voyageIntent.putExtra("isTwoWay", !tekYonRadio.isChecked());
                    // The map sent is the one selected by useReturnCounts, matching what the label
                    // shows.
                    voyageIntent.putExtra("passengerCounts", useReturnCounts ? returnPassengerCounts : oneWayPassengerCounts);
                    voyageIntent.putExtra("vehicle", vehicle);
                    voyageIntent.putExtra("step", 1);
                    voyageIntent.putExtra("fromName", kalkisAdiText.getText());
                    voyageIntent.putExtra("toName", varisAdiText.getText());
                    startActivity(voyageIntent);
                }
                break;
            case R.id.cancelToButton:
                // Back to one way: with tekYonRadio checked, the next search sends no return time.
                tekYonRadio.setChecked(true);

                radioContainer.setVisibility(View.VISIBLE);
                toDateButton.setVisibility(View.GONE);
                break;
            case R.id.fromDateButton:
                openFromDateCalendar();
                break;
            case R.id.toDateButton:
                openToDateCalendar();
                break;
            case R.id.passengerCountText:
                // The dialog gets both maps, the current mode and the vehicle; its callback
                // replaces only the map for the chosen mode, stores the vehicle and redraws the
                // label.
                new IdoPassengersDialog(requireActivity(), new IdoPassengersDialog.PassengersListener() {
                    @Override
                    public void onPassengersSelected(boolean isReturn, HashMap<String, Integer> passengers, IdoVehicle idoVehicle) {
                        useReturnCounts = isReturn;
                        vehicle = idoVehicle;

                        if(isReturn){
                            returnPassengerCounts = passengers;
                        } else {
                            oneWayPassengerCounts = passengers;
                        }

                        updatePassengerCountText();
                    }
                }, returnPassengerCounts, oneWayPassengerCounts, useReturnCounts, vehicle);
                break;
            }
    }
}
