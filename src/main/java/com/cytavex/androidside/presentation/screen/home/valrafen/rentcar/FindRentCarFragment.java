/*
 * Drives a rent-car search form with pick-up and drop locations, dates and hours. onSetup creates
 * the LocationViewModel and subscribes to its location lists. initContent uses rentCarViewModel
 * from onSetup, so onSetup has to run first. initContent sets labels, the same-place checkbox, the
 * hour spinners and default dates, then requests the last searched locations, which can in turn
 * trigger a load of all car locations. The date callbacks keep pick-up no later than drop, and the
 * picker-result methods fill the location fields, with the checkbox mirroring pick-up into drop.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.rentcar;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexCheckBox;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.MapCallback;
import app.location.LocationViewModel;
import app.location.LocationsViewModelFactory;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FindRentCarFragment extends CytavexFragment {


    /*Static*/
    public static final int SABIHA_AIRPORT_ID = 15;

    /*Widget*/

    @BindView(R.id.find_rent_car_from_pick_up_label)
    public CytavexTextView findRentCarFromPickUpLabelTextView;

    /**
     * Shows the name of selectedPickupLocation; every place that changes that field also updates
     * this text.
     */
    @BindView(R.id.find_rent_car_from_pick_up_textView)
    public CytavexTextView pickUpLocationTextView;

    @BindView(R.id.find_rent_car_from_deliver_label)
    public CytavexTextView findRentCarFromDeliverLabelTextView;

    @BindView(R.id.find_rent_car_from_drop_textView)
    public CytavexTextView dropLocationTextView;

    @BindView(R.id.find_rent_car_pick_up_date_label)
    public CytavexTextView findRentCarPickUpDateLabelTextView;

    @BindView(R.id.find_rent_car_pick_up_date_number_textView)
    public CytavexTextView pickupDateNumberTextview;

    @BindView(R.id.find_rent_car_pick_up_date_day_textView)
    public CytavexTextView pickUpDateDayTextview;

    @BindView(R.id.find_rent_car_pick_up_date_month_textView)
    public CytavexTextView pickUpDateMonthTextview;

    @BindView(R.id.find_rent_car_pick_up_hour_label)
    public CytavexTextView findRentCarPickUpHourLabelTextView;

    @BindView(R.id.find_rent_car_pick_up_hour_textView)
    public CytavexTextView pickUpHourTextview;

    @BindView(R.id.find_rent_car_pick_up_hour_spinner)
    public Spinner pickUpCarHourSpinner;

    @BindView(R.id.find_rent_car_drop_date_label)
    public CytavexTextView findRentCarDropDateLabelTextView;

    @BindView(R.id.find_rent_car_drop_date_number_textView)
    public CytavexTextView dropDateNumberTextview;

    @BindView(R.id.find_rent_car_drop_date_day_textView)
    public CytavexTextView dropDateDayTextview;

    @BindView(R.id.find_rent_car_drop_date_month_textView)
    public CytavexTextView dropDateMonthTextview;

    @BindView(R.id.find_rent_car_drop_hour_label)
    public CytavexTextView findRentCarDropHourLabelTextView;

    @BindView(R.id.find_rent_car_drop_hour_textView)
    public CytavexTextView dropHourTextView;

    @BindView(R.id.find_rent_car_drop_hour_spinner)
    public Spinner dropCarHourSpinner;

    @BindView(R.id.find_rent_car_find_button)
    public CytavexButton findRentCarFindButton;

    /**
     * Hidden while dropPickupCheckbox is checked, because drop then follows the pick-up location.
     */
    @BindView(R.id.find_rent_car_drop_cardView)
    public MaterialCardView dropCarCardView;

    @BindView(R.id.drop_for_pick_up_checkbox)
    public CytavexCheckBox dropPickupCheckbox;

    @BindView(R.id.drop_for_pick_up_checkbox_text)
    public CytavexTextView dropForPickupCbText;

    /*Instance*/

    //ViewModel
    public LocationViewModel mViewModel;

    /**
     * Injected before onSetup, which passes it to ViewModelProviders to build the view model.
     */
    @Inject
    public LocationsViewModelFactory viewModelFactory;


    /**
     * The pick-up and drop Calendars are compared by the date callbacks, which move one of them so
     * that pick-up is never after drop.
     */
    public Calendar selectedPickUpCarDate;
    /**
     * Stays null until the last-searched list or the location picker supplies a value.
     */
    public RentCarLocation selectedPickupLocation;
    public Calendar selectedDropCarDate;
    public RentCarLocation selectedDropCarLocation;

    public String pickUpTime;
    public String pickUpDate;
    public String dropDate;
    public String dropTime;
    public String pickupHour;


    /**
     * Cleared whenever a date is chosen or a date picker is dismissed.
     */
    public boolean isDatePickerClicked;

    //COMING FROM VIEWMODEL
    public List<RentCarLocation> lastSearchedLocations;


    public LocationViewModel rentCarViewModel;


    /*F R A G M E N T (LIFECYCLE)*/
    @Override
    public void onSetup() {
        // ViewModelProviders scopes the instance to this fragment, so the same LocationViewModel
        // comes back after a configuration change; it is also handed to observeViewModel.
        observeViewModel(rentCarViewModel = ViewModelProviders.of(this, viewModelFactory).get(LocationViewModel.class));

        // The full list is cached on the session, and the last-searched observer below reads that
        // cache to decide whether to load it.
        rentCarViewModel.carLocations.observe(this, rentCarLocations -> {
            session.rentCarLocations = rentCarLocations;
            if (rentCarLocations.isEmpty()) {

            }
        });

        // Every entry whose locationId equals the first entry's id becomes both pick-up and drop,
        // so with duplicates the last match wins. For [A id 3, B id 5, C id 3], C ends up
        // selected.
        rentCarViewModel.lastSearchedRentCarLocations.observe(this, rentCarLocations -> {
            lastSearchedLocations = rentCarLocations;
            if (!rentCarLocations.isEmpty()) {
                for (RentCarLocation rentCarLocation : rentCarLocations) {
                    if (rentCarLocation.locationId.equals(lastSearchedLocations.get(0).locationId)) {
                        selectedPickupLocation = rentCarLocation;
                        pickUpLocationTextView.setText(rentCarLocation.locationName);

                        selectedDropCarLocation = rentCarLocation;
                        dropLocationTextView.setText(rentCarLocation.locationName);
                    }
                }
            }
            // The full list is requested, with an empty string argument, only while the session
            // cache is empty.
            if (session.rentCarLocations.isEmpty()) {
                rentCarViewModel.loadCarLocations("");
            }
        });

        rentCarViewModel.rentCarLocationError.observe(this, errorBaseResponse -> {
        });
    }

    @Override
    public void initContent() {

        dropForPickupCbText.setText(TextFormatter.translate("find_rent_car_drop_checkbox_text"));

        // Loading this list fires the observer registered in onSetup, which sets the default
        // locations.
        rentCarViewModel.loadLastSearchedRentCarLocations();

        findRentCarFromPickUpLabelTextView.setText(TextFormatter.translate("find_rent_car_pick_up_locations_label"));
        findRentCarFromDeliverLabelTextView.setText(TextFormatter.translate("find_rent_car_drop_locations_label"));
        findRentCarPickUpDateLabelTextView.setText(TextFormatter.translate("find_rent_car_pick_up_date_label"));
        findRentCarPickUpHourLabelTextView.setText(TextFormatter.translate("find_rent_car_pick_up_hour_label"));
        findRentCarDropDateLabelTextView.setText(TextFormatter.translate("find_rent_car_drop_date_label"));
        findRentCarDropHourLabelTextView.setText(TextFormatter.translate("find_rent_car_drop_hour_label"));
        findRentCarFindButton.setText(TextFormatter.translate("find_rent_car"));

        // Unchecking shows the drop card again but leaves selectedDropCarLocation as it was, still
        // equal to the pick-up location.
        dropPickupCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dropCarCardView.setVisibility(View.GONE);
                if (selectedPickupLocation != null) {
                    dropLocationTextView.setText(selectedPickupLocation.locationName);
                    selectedDropCarLocation = selectedPickupLocation;
                }
            } else {
                dropCarCardView.setVisibility(View.VISIBLE);
            }
        });

        // Each spinner gets its own adapter built from the same car_rent_hours array, so both
        // offer identical hours.
        ArrayAdapter<CharSequence> pickUpHourAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.car_rent_hours, android.R.layout.simple_spinner_item);
        pickUpHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pickUpCarHourSpinner.setAdapter(pickUpHourAdapter);

        ArrayAdapter<CharSequence> dropHourAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.car_rent_hours, android.R.layout.simple_spinner_item);
        dropHourAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropCarHourSpinner.setAdapter(dropHourAdapter);

        // Item 20 of car_rent_hours is shown as the default hour, so the array needs at least 21
        // entries. Only the text views change; the spinners keep their own selection.
        pickUpHourTextview.setText(pickUpCarHourSpinner.getAdapter().getItem(20).toString());
        dropHourTextView.setText(dropCarHourSpinner.getAdapter().getItem(20).toString());


        // Day offsets 1 and 4 set the shown defaults, and the Calendars below are given the same
        // offsets so the comparisons match what the user sees.
        updateDateViews(DateHelper.dateAfterDays(1), true);
        updateDateViews(DateHelper.dateAfterDays(4), false);

        selectedPickUpCarDate = Calendar.getInstance();
        selectedDropCarDate = Calendar.getInstance();

        selectedPickUpCarDate.setTime(DateHelper.dateAfterDays(1));
        selectedDropCarDate.setTime(DateHelper.dateAfterDays(4));

        // Keeps the default pick-up hour shown above as a string.
        pickupHour = (String) pickUpHourTextview.getText();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_rent_car;
    }

    /**
     * Calendar.compareTo compares full instants, time included. If drop is on day 10 and pick-up
     * day 12 is chosen, drop becomes a clone of day 12, so the two fields never share one
     * Calendar.
     */
    public void onPickUpDateSelected(Calendar calendar, String dayInfo) {
        isDatePickerClicked = false;
        if (selectedDropCarDate != null && calendar.compareTo(selectedDropCarDate) > 0) {
            selectedDropCarDate = (Calendar) calendar.clone();
            updateDateViews(selectedDropCarDate.getTime(), false);
        }
        // The passed Calendar itself is stored, not a copy.
        selectedPickUpCarDate = calendar;
        updateDateViews(calendar.getTime(), true);
    }

    /**
     * Mirror of onPickUpDateSelected: an earlier drop pulls pick-up back to a clone of the drop
     * Calendar.
     */
    public void onDropDateSelected(Calendar calendar, String dayInfo) {
        isDatePickerClicked = false;
        if (selectedPickUpCarDate != null && calendar.compareTo(selectedPickUpCarDate) < 0) {
            selectedPickUpCarDate = (Calendar) calendar.clone();
            updateDateViews(selectedPickUpCarDate.getTime(), true);
        }
        selectedDropCarDate = calendar;
        updateDateViews(calendar.getTime(), false);
    }

    public void onPickUpDatePickerDismissed() {
        isDatePickerClicked = false;
    }

    public void onDropDatePickerDismissed() {
        isDatePickerClicked = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The one dialog instance is reused, so each call replaces its arguments and result listener.
     * isFrom tells the dialog which side is being chosen, and the dialog opens full screen on the
     * child fragment manager.
     */
    public void openLocationPicker(MapCallback listener, boolean isFrom) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_rent_car_location", true);
        bundle.putBoolean("is_from_where_location", isFrom);
        valraFenLocationDialog.setArguments(bundle);
        valraFenLocationDialog.setResultDataListener(listener);
        valraFenLocationDialog.isFullScreen = true;
        valraFenLocationDialog.show(getChildFragmentManager(), valraFenLocationDialog.getTag());
    }

    /**
     * A null map is ignored. Otherwise the map must hold a RentCarLocation under
     * selected_rent_car_location, because its name is read at once.
     */
    public void setPickUpLocationFromResult(Map data) {
        if (data == null) {
            return;
        }
        RentCarLocation rentCarLocation = (RentCarLocation) data.get("selected_rent_car_location");
        pickUpLocationTextView.setText(rentCarLocation.locationName);
        selectedPickupLocation = rentCarLocation;

        // With the same-place checkbox checked, drop follows every new pick-up choice.
        if (dropPickupCheckbox.isChecked()) {
            dropLocationTextView.setText(selectedPickupLocation.locationName);
            selectedDropCarLocation = rentCarLocation;
        }
    }

    /**
     * Unlike the pick-up setter, this never touches the pick-up fields.
     */
    public void setDropLocationFromResult(Map data) {
        if (data == null) {
            return;
        }
        RentCarLocation rentCarLocation = (RentCarLocation) data.get("selected_rent_car_location");
        dropLocationTextView.setText(rentCarLocation.locationName);
        selectedDropCarLocation = rentCarLocation;
    }

    // Only dates on today are compared against the current hour and minute
    public boolean isPickUpHourValid(String pickupHour) {
        boolean isValid = false;
        if (DateHelper.isToday(selectedPickUpCarDate.getTime())) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            String[] pickupHourArray = pickupHour.split(":");
            // Hour and minute are compared together as minutes of the day. With the time now 14:10
            // and a pick-up of "13:30", 850 >= 810 holds, so the result is true.
            if (hour * 60 + minute >= Integer.parseInt(pickupHourArray[0]) * 60 + Integer.parseInt(pickupHourArray[1])) {
                isValid = true;
            }
        }
        return isValid;
    }

    // Drop time must be at least one hour after the pick-up time
    public boolean isDropTimeValid(String pickUpTime, String dropTime) {
        String[] dropHourArray = dropTime.split(":");
        String[] pickUpHourArray = pickUpTime.split(":");

        if (Integer.parseInt(dropHourArray[0]) < (Integer.parseInt(pickUpHourArray[0]) + 1)) {
            return false;
        } else if (Integer.parseInt(dropHourArray[0]) == (Integer.parseInt(pickUpHourArray[0]) + 1) && Integer.parseInt(dropHourArray[1]) < Integer.parseInt(pickUpHourArray[1])) {
            return false;
        }

        return true;
    }

    /**
     * A null date blanks all three views. isPickUpDate picks which group of views gets the day of
     * month, weekday name and month name.
     */
    public void updateDateViews(Date date, boolean isPickUpDate) {
        String dateOfMonth = date == null ? "" : String.valueOf(DateHelper.getDayOfMonth(date));
        String dateDay = date == null ? "" : DateHelper.getWeekdayName(date);
        String dateMonth = date == null ? "" : DateHelper.getMonthName(date);


        DateHelper.getMonthNumber(date);

        if (isPickUpDate) {
            pickupDateNumberTextview.setText(dateOfMonth);
            pickUpDateDayTextview.setText(dateDay);
            pickUpDateMonthTextview.setText(dateMonth);

        } else {
            dropDateNumberTextview.setText(dateOfMonth);
            dropDateDayTextview.setText(dateDay);
            dropDateMonthTextview.setText(dateMonth);

        }
    }
}
