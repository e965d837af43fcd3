/*
 * Binds the hotel-search fragment's views by resource ID and wires its click handlers, including
 * ones that open the location, date-range and passenger dialogs. The constructor looks up every
 * view, stores each into a field on the target fragment, and keeps each clickable view in a field
 * here. Dialog results come back through callbacks into the fragment's own methods. unbind() then
 * clears the fragment's fields and detaches every listener, and it may run only once per binding.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.analytics.MapCallback;

import app.util.TextFormatter;

import java.util.Calendar;

public class FindHotelReservationFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * The bound fragment; unbind() sets it to null so that a second unbind can be detected.
     */
    public FindHotelReservationFragment target;

    /**
     * Each clickable view is kept here only so that unbind() can remove its listener; the fragment
     * never reads these fields.
     */
    public View addArrivalDateLayoutClick;
    public View arrivalDateLayoutClick;
    public View findButtonClick;
    public View toWhereLayoutClick;
    public View departureDateLayoutClick;
    public View passengerLayoutClick;

    /**
     * Binding happens entirely in this constructor, so the view hierarchy in source must already
     * be inflated; any required ID that is missing makes the lookup throw instead of leaving a
     * null field.
     */
    public FindHotelReservationFragment_ViewBinding(final FindHotelReservationFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted description is used only in the error message when the view is absent or has
        // the wrong type.
        target.toWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_to_where_textView, "field 'toWhereTextView'", CytavexTextView.class);
        target.departureDateLayout = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_container_layout, "field 'departureDateLayout'", ConstraintLayout.class);
        target.departureDateHintTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_hint_textView, "field 'departureDateHintTextView'", CytavexTextView.class);
        target.departureDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_number_textView, "field 'departureDateNumberTextView'", CytavexTextView.class);
        target.departureDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_day_textView, "field 'departureDateDayTextView'", CytavexTextView.class);
        target.departureDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_month_textView, "field 'departureDateMonthTextView'", CytavexTextView.class);
        target.arrivalDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_arrival_date_number_textView, "field 'arrivalDateNumberTextView'", CytavexTextView.class);
        target.arrivalDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_arrival_date_day_textView, "field 'arrivalDateDayTextView'", CytavexTextView.class);
        target.arrivalDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_arrival_date_month_textView, "field 'arrivalDateMonthTextView'", CytavexTextView.class);
        // findRequiredView followed by castView yields both a typed field and the untyped view
        // reference needed for the listener and for later cleanup.
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_add_arrival_date_layout, "field 'addArrivalDateLayout' and method 'clickAddArrivalDate'");
        target.addArrivalDateLayout = Utils.castView(view, R.id.find_hotel_reservation_add_arrival_date_layout, "field 'addArrivalDateLayout'", ConstraintLayout.class);
        addArrivalDateLayoutClick = view;
        // This handler calls clickArrivalDate, the same method as the arrival-date layout below,
        // so both views lead to the same fragment action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrivalDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_arrival_date_layout, "field 'arrivalDateLayout' and method 'clickArrivalDate'");
        target.arrivalDateLayout = Utils.castView(view, R.id.find_hotel_reservation_arrival_date_layout, "field 'arrivalDateLayout'", ConstraintLayout.class);
        arrivalDateLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrivalDate();
            }
        });
        target.passengersInfoTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_passenger_textView, "field 'passengersInfoTextView'", CytavexTextView.class);
        target.toWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_to_where_label, "field 'toWhereLabelTextView'", CytavexTextView.class);
        target.departureDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_departure_date_label, "field 'departureDateLabelTextView'", CytavexTextView.class);
        target.arrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_arrival_date_label, "field 'arrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_add_arrival_date_label, "field 'addArrivalDateLabelTextView'", CytavexTextView.class);
        target.passengerAddTextView = Utils.findRequiredViewAsType(source, R.id.find_hotel_reservation_passenger_add_textView, "field 'passengerAddTextView'", CytavexTextView.class);
        // The search button is bound both as a typed field and as a click target that forwards to
        // onClickSearch.
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_find_button, "field 'findButton' and method 'onClickSearch'");
        target.findButton = Utils.castView(view, R.id.find_hotel_reservation_find_button, "field 'findButton'", CytavexButton.class);
        findButtonClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
        // This view has no field on the fragment; it is bound only to receive clicks.
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_to_where_layout, "method 'clickToWhere'");
        toWhereLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The dialog work runs only when clickGuard.tryClick() returns false, on top of
                // the debouncing listener.
                if (!target.clickGuard.tryClick()) {
                    // The lambda forwards the picked location straight back to the fragment.
                    MapCallback listener = location -> target.onLocationResult(location);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_hotel_location", true);
                    bundle.putBoolean("is_from_where_location", false);
                    // The fragment reuses one dialog instance, so its arguments and result
                    // listener are replaced on every click before it is shown.
                    target.valraFenLocationDialog.setArguments(bundle);
                    target.valraFenLocationDialog.setResultDataListener(listener);
                    ValraFenLocationFragment locationDialog = target.valraFenLocationDialog;
                    locationDialog.isFullScreen = true;
                    // The dialog is shown through the child fragment manager under its own current
                    // tag.
                    locationDialog.show(target.getChildFragmentManager(), target.valraFenLocationDialog.getTag());
                }
            }
        });
        // Unlike the location dialog, a fresh date picker is built on every click, so no state
        // carries over from earlier picks except what is copied in below.
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_departure_date_layout, "method 'clickDepartureDate'");
        departureDateLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!target.clickGuard.tryClick()) {
                    Calendar today = Calendar.getInstance();
                    // The same today instance is later passed to setMaxDate.
                    CytavexDatePickerBottomSheet datePicker = TextFormatter.createDatePicker(today, 6, 354);
                    Bundle bundle = new Bundle();
                    datePicker.setArguments(bundle);
                    // The flags are put into the bundle after setArguments has already been called
                    // with it.
                    bundle.putBoolean("hotelPassengerType", true);
                    bundle.putBoolean("is_range_view", true);
                    datePicker.dismissListener = () -> target.onDatePickerDismissed();
                    // Existing selections pre-fill the check-in and check-out dates; a null
                    // selection leaves the picker's own default in place.
                    if (target.selectedDepartureDate != null) {
                        datePicker.checkIn = target.selectedDepartureDate;
                    }
                    if (target.selectedArrivalDate != null) {
                        datePicker.checkOut = target.selectedArrivalDate;
                    }
                    datePicker.setMaxDate(today);
                    if (target.selectedDepartureDate != null) {
                        datePicker.setInitDate(target.selectedDepartureDate);
                    }
                    // Range picks go to onDateRangeSelected and single-date picks go to
                    // setDepartureDate along with their type; dismissal goes to
                    // onDatePickerDismissed.
                    datePicker.onRangeSelected = range -> target.onDateRangeSelected(range);
                    datePicker.onSelectedDate = (date, type) -> target.setDepartureDate(date, type);
                    datePicker.show(target.getChildFragmentManager(), datePicker.getTag());
                }
            }
        });
        // Like the to-where view, this layout is bound only for clicks and has no fragment field.
        view = Utils.findRequiredView(source, R.id.find_hotel_reservation_passenger_layout, "method 'clickAddPassenger'");
        passengerLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (!target.clickGuard.tryClick()) {
                    // A new bottom sheet is made per click, and its result goes to
                    // onPassengerCriteriaResult.
                    AddPassengerDialogBottomSheet passengerDialog = new AddPassengerDialogBottomSheet();
                    passengerDialog.setResultDataListener(criteria -> target.onPassengerCriteriaResult(criteria));
                    Bundle bundle = new Bundle();
                    // The current criteria travel as a Parcelable, so the sheet receives them
                    // through the model's writeToParcel and CREATOR pair.
                    bundle.putParcelable("passengerCriteria", target.passengerTypeCriteria);
                    bundle.putBoolean("hotelPassengerType", true);
                    passengerDialog.setArguments(bundle);
                    passengerDialog.show(target.getChildFragmentManager(), passengerDialog.getTag());
                }
            }
        });
    }

    /**
     * Releases everything the constructor set up, so the fragment holds no stale view references
     * after its view is gone.
     */
    @Override
    public void unbind() {
        FindHotelReservationFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset; the local copy keeps the fragment
        // reachable for the rest of the method.
        this.target = null;

        target.toWhereTextView = null;
        target.departureDateLayout = null;
        target.departureDateHintTextView = null;
        target.departureDateNumberTextView = null;
        target.departureDateDayTextView = null;
        target.departureDateMonthTextView = null;
        target.arrivalDateNumberTextView = null;
        target.arrivalDateDayTextView = null;
        target.arrivalDateMonthTextView = null;
        target.addArrivalDateLayout = null;
        target.arrivalDateLayout = null;
        target.passengersInfoTextView = null;
        target.toWhereLabelTextView = null;
        target.departureDateLabelTextView = null;
        target.arrivalDateLabelTextView = null;
        target.addArrivalDateLabelTextView = null;
        target.passengerAddTextView = null;
        target.findButton = null;

        // Each stored view has its listener removed before its field is dropped, so clicks after
        // unbind no longer reach the fragment.
        addArrivalDateLayoutClick.setOnClickListener(null);
        addArrivalDateLayoutClick = null;
        arrivalDateLayoutClick.setOnClickListener(null);
        arrivalDateLayoutClick = null;
        findButtonClick.setOnClickListener(null);
        findButtonClick = null;
        toWhereLayoutClick.setOnClickListener(null);
        toWhereLayoutClick = null;
        departureDateLayoutClick.setOnClickListener(null);
        departureDateLayoutClick = null;
        passengerLayoutClick.setOnClickListener(null);
        passengerLayoutClick = null;

        // The superclass cleanup runs last, after this class's own fields are released.
        super.unbind();
    }
}
