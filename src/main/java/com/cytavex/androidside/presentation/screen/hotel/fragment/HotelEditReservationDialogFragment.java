/*
 * Lets the user change a hotel search (destination, check-in and check-out dates, and guests)
 * inside a dialog, keeping each choice in step with the shared session. onInit copies the
 * session's guest counts, dates and location into fields, and initData binds the view model, sets
 * translated labels and draws those values. The location, guest and date callbacks update the
 * fields, redraw views through updateDateViews or buildPassengerSummary, write the choice back to
 * session and send tracking events through detailActivity. The isDatePickerClicked flag stops a
 * second date picker from opening while one is shown, and it is cleared when the picker is
 * dismissed or returns a date.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import com.applikeysolutions.cosmocalendar.model.Day;
import app.dialog.BaseDialogFragment;
import app.hotel.payment.HotelPaymentViewModel;
import app.hotel.payment.HotelPaymentViewModelFactory;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen state lives in public fields that callers and callbacks read and write directly. Each
 * edit is also written to session, so the choice is not held only here.
 */
public class HotelEditReservationDialogFragment extends BaseDialogFragment {

    @BindView(R.id.edit_hotel_container)
    public LinearLayout editHotelReservationContainer;

    // Labels
    @BindView(R.id.edit_hotel_reservation_to_where_label)
    public CytavexTextView toWhereLabelTextView;

    @BindView(R.id.edit_hotel_reservation_departure_date_label)
    public CytavexTextView departureDateLabelTextView;

    @BindView(R.id.edit_hotel_reservation_arrival_date_label)
    public CytavexTextView arrivalDateLabelTextView;

    @BindView(R.id.edit_hotel_reservation_add_arrival_date_label)
    public CytavexTextView addArrivalDateLabelTextView;

    // Content Views
    @BindView(R.id.edit_hotel_reservation_to_where_textView)
    public CytavexTextView hotelReservationWhereText;

    @BindView(R.id.edit_hotel_reservation_passenger_textView)
    public CytavexTextView editPassengerTextEditHotel;

    @BindView(R.id.edit_hotel_reservation_departure_date_layout)
    public ConstraintLayout departureDateLayout;

    @BindView(R.id.edit_hotel_reservation_departure_date_day_textView)
    public CytavexTextView dayDepartureDateText;

    @BindView(R.id.edit_hotel_reservation_departure_date_number_textView)
    public CytavexTextView numberDepartureDateText;

    @BindView(R.id.edit_hotel_reservation_departure_date_month_textView)
    public CytavexTextView monthDepartureDateText;

    @BindView(R.id.edit_hotel_reservation_arrival_date_day_textView)
    public CytavexTextView dayArrivalDateText;

    @BindView(R.id.edit_hotel_reservation_arrival_date_number_textView)
    public CytavexTextView numberArrivalDateText;

    @BindView(R.id.edit_hotel_reservation_arrival_date_month_textView)
    public CytavexTextView monthArrivalDateText;

    @BindView(R.id.edit_hotel_reservation_departure_date_hint_textView)
    public CytavexTextView departureDateHintTextView;

    // Buttons
    @BindView(R.id.find_button_edit_hotel_reservation)
    public CytavexButton findHotelButton;

    @BindView(R.id.edit_hotel_reservation_close_button)
    public CytavexButton closeButton;

    @Inject
    public HotelPaymentViewModelFactory viewModelFactory;

    // State
    public HotelPaymentViewModel viewModel;
    /**
     * Replaced wholesale by onPassengerCriteriaSelected. Its on-screen text comes from
     * buildPassengerSummary, which shows only the adult and child counts.
     */
    public PassengerTypeCriteriaModel passengerTypeCriteria;

    /**
     * Created in initData only when there is no initial location, to wrap the session's list of
     * hotel search terms.
     */
    public HotelSearchTermResponse searchTermResponse;
    /**
     * Starts equal to initialHotelLocation. It may then be replaced by the default lookup in
     * initData or by onHotelLocationSelected.
     */
    public SearchTerm selectedToWhereHotelLocation;
    /**
     * May be null, in which case updateDateViews hides the date block and shows the hint text
     * instead.
     */
    public Calendar selectedDepartureDate;
    /**
     * Set back to null whenever the check-in changes through onDepartureDateChanged.
     */
    public Calendar selectedArrivalDate;
    /**
     * Must be assigned before the location, guest or date-range callbacks run, since each sends
     * tracking through it without a null check.
     */
    public HotelReservationDetailActivity detailActivity;
    /**
     * While this is true, editArrivalDate returns early, so a double tap cannot open a second
     * picker.
     */
    public boolean isDatePickerClicked = false;

    /**
     * Filled from the session in onInit and used only to build the first passengerTypeCriteria.
     * Later guest changes do not update these counts.
     */
    public int adultCount, childCount, studentCount, infantCount, elderlyCount;

    @BindView(R.id.edit_hotel_reservation_cardView)
    public MaterialCardView locationViewCard;

    /**
     * Both flags are read only in initData, so they take effect only if set before the views are
     * filled.
     */
    public boolean isLocationHidden;
    public boolean isChangeMode;

    /**
     * Holds the session's location at open time. When it is null, initData looks for a default
     * among the session's search terms.
     */
    public SearchTerm initialHotelLocation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hotel_edit_reservation_bottom_sheet;
    }

    /**
     * initData reads the fields set here, so this must have run before the views are filled.
     */
    @Override
    public void onInit() {
        // Load passenger counts from session
        adultCount = session.hotelPassengerTypeCriteria.getPassengerCount("Adult");
        childCount = session.hotelPassengerTypeCriteria.getPassengerCount("Child");
        studentCount = session.hotelPassengerTypeCriteria.getPassengerCount("Student");
        infantCount = session.hotelPassengerTypeCriteria.getPassengerCount("Infant");
        elderlyCount = session.hotelPassengerTypeCriteria.getPassengerCount("Elderly");

        passengerTypeCriteria = new PassengerTypeCriteriaModel(
            adultCount, childCount, studentCount, infantCount, elderlyCount,
            3
        );

        // Load dates and location from session
        selectedDepartureDate = session.selectedHotelJoinDate;
        selectedArrivalDate = session.selectedHotelExitDate;
        initialHotelLocation = session.selectedHotelLocation;
        selectedToWhereHotelLocation = initialHotelLocation;

    }

    @Override
    public void initData() {
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so it lasts as
        // long as the dialog.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HotelPaymentViewModel.class);
        observeViewModel(viewModel);

        // Set labels
        toWhereLabelTextView.setText(TextFormatter.translate("hotel_to_where"));
        departureDateLabelTextView.setText(TextFormatter.translate("entry_date"));
        arrivalDateLabelTextView.setText(TextFormatter.translate("exit_date"));
        addArrivalDateLabelTextView.setText(TextFormatter.translate("exit_date"));
        findHotelButton.setText(TextFormatter.translate("find_hotel_reservation"));
        closeButton.setText(TextFormatter.translate("hotel_ticket_cancel_info_button_text_close"));
        // If location is hidden, set card views visibility accordingly
        if (isLocationHidden) {

            locationViewCard.setVisibility(View.GONE);
        }else{

            locationViewCard.setVisibility(View.VISIBLE);
        }

        // Set button text based on mode
        if (isChangeMode) {
            findHotelButton.setText(TextFormatter.translate("change_hotel_reservation"));
        } else {
            String buttonText = TextFormatter.translate("find_hotel_reservation");
            findHotelButton.setText(buttonText);
        }

        // Update passenger display
        editPassengerTextEditHotel.setText(buildPassengerSummary(passengerTypeCriteria));

        // Update date displays
        updateDateViews(selectedDepartureDate, true);
        // Null dates are allowed. They blank the text and, for check-in, show the hint.
        updateDateViews(selectedArrivalDate, false);

        // Set location
        if (initialHotelLocation != null) {
            hotelReservationWhereText.setText(initialHotelLocation.name);

        } else {
            // With no saved location, a default is taken from the session's search terms. This
            // requires session.searchHotelTerms to be non-null, because isEmpty is called on it.
            searchTermResponse = new HotelSearchTermResponse();
            searchTermResponse.searchTerms = session.searchHotelTerms;
            if (!searchTermResponse.searchTerms.isEmpty()) {
                for (SearchTerm searchTerm : searchTermResponse.searchTerms) {
                    // Every matching term is assigned in turn with no break, so the last match
                    // wins, and the field stays unset if nothing matches. toLowerCase uses the
                    // device locale, so the match depends on how that locale lowercases the name.
                    if (searchTerm.name.toLowerCase().contains("i\u0307stanbul")) {
                        selectedToWhereHotelLocation = searchTerm;
                        hotelReservationWhereText.setText(searchTerm.name);

                    }
                }
            }
        }
    }

    /**
     * Same steps as the onRangeSelected lambda in editArrivalDate, so keep the two in step. The
     * pair must hold Day values, with check-in first and check-out second, or the casts
     * throw.
     */
    public void onDateRangeSelected(Pair selectionPair) {
        // Cleared first so the arrival-date picker can be opened again after this pick.
        isDatePickerClicked = false;
        Day departure = (Day) selectionPair.first;
        selectedDepartureDate = departure.calendar;
        updateDateViews(selectedDepartureDate, true);

        Day arrival = (Day) selectionPair.second;
        selectedArrivalDate = arrival.calendar;
        updateDateViews(selectedArrivalDate, false);

        // Both dates are saved together so the session never holds a check-out from an older
        // range.
        session.selectedHotelJoinDate = selectedDepartureDate;
        session.selectedHotelExitDate = selectedArrivalDate;

        // Tracking
        String depTracking = DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy");
        // The tracking label is the two dd.MM.yyyy strings joined by a hyphen in
        // trackDateSelection, check-in first.
        String arrTracking = DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy");
        trackDateSelection(depTracking, arrTracking);
    }

    /**
     * A new check-in invalidates the old check-out. The arrival views are blanked and the
     * session's exit date is written as null alongside the new join date.
     */
    public void onDepartureDateChanged(Calendar date, String tag) {
        isDatePickerClicked = false;

        // Reset arrival date
        selectedArrivalDate = null;
        updateDateViews(null, false);

        // Set new departure date
        selectedDepartureDate = date;
        updateDateViews(selectedDepartureDate, true);

        // Save to session
        session.selectedHotelJoinDate = selectedDepartureDate;
        session.selectedHotelExitDate = selectedArrivalDate;
    }

    /**
     * A null map is ignored. The entry under "selected_hotel_location" is not null-checked, so it
     * must be present and be a SearchTerm.
     */
    public void onHotelLocationSelected(Map data) {
        if (data == null) return;

        SearchTerm selectedLocation = (SearchTerm) data.get("selected_hotel_location");
        hotelReservationWhereText.setText(selectedLocation.name);
        selectedToWhereHotelLocation = selectedLocation;
        session.selectedHotelLocation = selectedLocation;

        // Tracking
        String locationName = selectedLocation.name;
        // The same event goes out twice: once as category, action and label strings, and once as a
        // bundle holding the action and label.
        detailActivity.trackEventWithCategory("Hotel Listing", "searchHotel_selectLocation", locationName);

        Bundle bundle = new Bundle();
        bundle.putString("action", "searchHotel_selectLocation");
        bundle.putString("label", locationName);
        detailActivity.trackEventWithBundle("Hotel Listing", bundle);
    }

    /**
     * Clears the open-picker guard, so the next editArrivalDate call will show a picker again.
     */
    public void resetDatePickerState() {
        isDatePickerClicked = false;
    }

    /**
     * The map must hold a PassengerTypeCriteriaModel under "passengerCriteria". The criteria are
     * saved to session only after the text, style and tracking have been updated.
     */
    public void onPassengerCriteriaSelected(Map data) {
        if (data == null) return;

        passengerTypeCriteria = (PassengerTypeCriteriaModel) data.get("passengerCriteria");
        editPassengerTextEditHotel.setText(buildPassengerSummary(passengerTypeCriteria));

        // Update text styling based on passenger count
        int adult = passengerTypeCriteria.getPassengerCount("Adult");
        int student = passengerTypeCriteria.getPassengerCount("Student");
        int child = passengerTypeCriteria.getPassengerCount("Child");
        int infant = passengerTypeCriteria.getPassengerCount("Infant");
        int elderly = passengerTypeCriteria.getPassengerCount("Elderly");

        Typeface typeface;
        int fontSize;
        int textColor;

        // A lone adult is shown in capitals, semi-bold, at 13pt in dark gray. Any other mix uses
        // regular 14pt in the normal text color. For example, 1 adult gives the adult summary in
        // capitals, while 2 adults, or 1 adult with 1 child, keep normal case.
        if (adult == 1 && student == 0 && child == 0 && infant == 0 && elderly == 0) {
            typeface = ResourcesCompat.getFont(getActivity(), R.font.hind_semi_bold);
            fontSize = R.dimen.font_size_13pt;
            textColor = R.color.text_color_dark_gray;
            String text = editPassengerTextEditHotel.getText().toString();
            // The tr-TR locale uppercases i as İ rather than I.
            editPassengerTextEditHotel.setText(text.toUpperCase(new Locale("tr", "TR")));
        } else {
            typeface = ResourcesCompat.getFont(getActivity(), R.font.hind_regular);
            fontSize = R.dimen.font_size_14pt;
            textColor = R.color.text_color;
        }

        editPassengerTextEditHotel.setTypeface(typeface);
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        editPassengerTextEditHotel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getActivity().getResources().getDimension(fontSize));
        editPassengerTextEditHotel.setTextColor(ContextCompat.getColor(getActivity(), textColor));

        // The summary is rebuilt from the criteria, so the tracking label is in normal case even
        // when the view shows capitals.
        String passengerStr = buildPassengerSummary(passengerTypeCriteria);
        detailActivity.trackEventWithCategory("Hotel Listing", "searchHotel_selectPassenger", passengerStr);

        Bundle bundle = new Bundle();
        bundle.putString("action", "searchHotel_selectPassenger");
        bundle.putString("label", passengerStr);
        detailActivity.trackEventWithBundle("Hotel Listing", bundle);

        // Save to session
        session.hotelPassengerTypeCriteria = passengerTypeCriteria;
    }

    /**
     * Both events use the label "departure-arrival", built from the two strings as given.
     */
    public void trackDateSelection(String departureDate, String arrivalDate) {
        detailActivity.trackEventWithCategory("Hotel Listing", "searchHotel_selectCheckInCheckOutDates",
            departureDate + "-" + arrivalDate);

        Bundle bundle = new Bundle();
        bundle.putString("action", "searchHotel_selectCheckInCheckOutDates");
        bundle.putString("label", departureDate + "-" + arrivalDate);
        detailActivity.trackEventWithBundle("Hotel Listing", bundle);
    }

    /**
     * Updates the date display views for departure or arrival date
     */
    public void updateDateViews(Calendar date, boolean isDeparture) {
        // For a null date all three strings are empty, which blanks the fields.
        String dayNumber = date == null ? "" : String.valueOf(DateHelper.getDayOfMonth(date.getTime()));
        String dayName = date == null ? "" : DateHelper.getWeekdayName(date.getTime());
        String monthName = date == null ? "" : DateHelper.getMonthName(date.getTime());


        // Only the check-in side swaps between the date block and the hint. The check-out side
        // just has its three texts set or blanked.
        if (isDeparture) {
            departureDateLayout.setVisibility(date == null ? View.GONE : View.VISIBLE);
            departureDateHintTextView.setVisibility(date == null ? View.VISIBLE : View.GONE);
            numberDepartureDateText.setText(dayNumber);
            dayDepartureDateText.setText(dayName);
            monthDepartureDateText.setText(monthName);
        } else {
            numberArrivalDateText.setText(dayNumber);
            dayArrivalDateText.setText(dayName);
            monthArrivalDateText.setText(monthName);
        }
    }

    /**
     * Bound to clicks on both the arrival month text and the arrival layout. Both open the same
     * range picker.
     */
    @OnClick({R.id.edit_hotel_reservation_arrival_date_month_textView,
              R.id.edit_hotel_reservation_arrival_date_layout})
    public void editArrivalDate() {
        if (isDatePickerClicked) return;

        // The latest selectable day is 354 days after the current moment.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DAY_OF_YEAR, 354);

        // When there is no check-in, no minimum date is set on the picker.
        Calendar minDate = selectedDepartureDate != null ? selectedDepartureDate : null;

        CytavexDatePickerBottomSheet datePicker = new CytavexDatePickerBottomSheet();
        // The listener is attached before the flag is set, and the flag is set before show, so a
        // click arriving before the picker appears returns early.
        datePicker.dismissListener = () -> isDatePickerClicked = false;
        isDatePickerClicked = true;

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_return_date", true);
        bundle.putBoolean("hotelPassengerType", true);
        bundle.putBoolean("is_range_view", true);

        // Any existing dates are handed to the picker as its preselected range.
        if (selectedDepartureDate != null) {
            datePicker.checkIn = selectedDepartureDate;
        }
        if (selectedArrivalDate != null) {
            datePicker.checkOut = selectedArrivalDate;
        }

        datePicker.setArguments(bundle);

        if (minDate != null) {
            datePicker.setMinDate(minDate);
        }
        datePicker.setMaxDate(maxDate);

        if (selectedArrivalDate != null) {
            datePicker.setInitDate(selectedArrivalDate);
        }

        // A range pick replaces both dates, redraws them, saves them to session and tracks them,
        // the same as onDateRangeSelected.
        datePicker.onRangeSelected = selectionPair -> {
            isDatePickerClicked = false;
            Day departure = (Day) selectionPair.first;
            selectedDepartureDate = departure.calendar;
            updateDateViews(selectedDepartureDate, true);

            Day arrival = (Day) selectionPair.second;
            selectedArrivalDate = arrival.calendar;
            updateDateViews(selectedArrivalDate, false);

            session.selectedHotelJoinDate = selectedDepartureDate;
            session.selectedHotelExitDate = selectedArrivalDate;

            trackDateSelection(
                DateHelper.formatDate(selectedDepartureDate.getTime(), "dd.MM.yyyy"),
                DateHelper.formatDate(selectedArrivalDate.getTime(), "dd.MM.yyyy")
            );
        };

        // A single-date pick sets only the check-out. The session's join date is rewritten with
        // the unchanged check-in.
        datePicker.onSelectedDate = (date, tag) -> {
            isDatePickerClicked = false;

            if (selectedDepartureDate != null && date.compareTo(selectedDepartureDate) > 0) {
                date.add(Calendar.DATE, 1);
                selectedArrivalDate = date;
                updateDateViews(selectedArrivalDate, false);
            }

            selectedArrivalDate = date;
            updateDateViews(selectedArrivalDate, false);
            session.selectedHotelJoinDate = selectedDepartureDate;
            session.selectedHotelExitDate = selectedArrivalDate;
        };

        // Shown on the child fragment manager, so the picker is tied to this dialog's lifecycle.
        datePicker.show(getChildFragmentManager(), datePicker.getTag());
    }

    /**
     * Builds the guest text from the adult and child counts only. For example, 2 adults and 1
     * child give "2 " + adult label + ", 1 " + child label, once the trailing separator is
     * dropped.
     */
    public static String buildPassengerSummary(PassengerTypeCriteriaModel criteria) {
        String result = "";
        int adult = criteria.getPassengerCount("Adult");
        int child = criteria.getPassengerCount("Child");

        if (adult > 0) {
            result = "" + adult + " " + TextFormatter.translate("passenger_adult") + ", ";
        }
        if (child > 0) {
            result = result + child + " " + TextFormatter.translate("passenger_child") + ", ";
        }

        // Drop the trailing separator
        if (result.lastIndexOf(", ") == result.length() - 2) {
            result = result.substring(0, result.length() - 2);
        }

        return result;
    }

}
