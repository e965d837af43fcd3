/*
 * Wires the hotel search edit dialog's views to fields of HotelEditReservationDialogFragment and
 * attaches debounced click handlers that open a date range picker, a location picker and a
 * passenger picker, or submit the search. Each picker reports back through a callback on the
 * fragment (onDateRangeSelected, onDepartureDateChanged, onHotelLocationSelected,
 * onPassengerCriteriaSelected), and the fragment holds the selections that the find button later
 * reads. The find handler either returns a change-mode result or validates and starts the
 * reservation detail screen. It then copies the selection into the shared CytavexSession and local
 * storage. The constructor must run on the inflated layout before any click, and unbind undoes
 * every field and listener assignment, and may be called only once.
 */
package com.cytavex.androidside.presentation.screen.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.storage.StorageKeys;
import app.analytics.MapCallback;
import app.common.ErrorOrigin;
import app.common.AlertType;
import app.hotel.ui.model.SortOption;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;

public class HotelEditReservationDialogFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment. unbind sets this to null and uses that null to detect a second call.
     */
    public HotelEditReservationDialogFragment target;

    /**
     * These seven view fields keep the views that were given click listeners, so unbind can clear
     * each listener.
     */
    public View view7f0a02e7;

    public View view7f0a02db;

    public View view7f0a02d7;

    public View view7f0a0351;

    public View view7f0a02df;

    public View view7f0a02f0;

    public View view7f0a02ea;

    /**
     * Looks up each view in source and assigns it to the fragment. findRequiredView and
     * findRequiredViewAsType fail if an id is absent or has another type, so a layout change that
     * drops one of these ids breaks binding here at construction.
     */
    public HotelEditReservationDialogFragment_ViewBinding(final HotelEditReservationDialogFragment target, View source) {
        this.target = target;

        View view;
        target.editHotelReservationContainer = Utils.findRequiredViewAsType(source, R.id.edit_hotel_container, "field 'editHotelReservationContainer'", LinearLayout.class);
        target.locationViewCard = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_cardView, "field 'locationViewCard'", MaterialCardView.class);
        // The result is not stored; the call only requires the view to exist with this type.
        Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_container, "field 'locationViewContainer'", ConstraintLayout.class);
        target.hotelReservationWhereText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_to_where_textView, "field 'hotelReservationWhereText'", CytavexTextView.class);
        target.numberDepartureDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_departure_date_number_textView, "field 'numberDepartureDateText'", CytavexTextView.class);
        target.monthDepartureDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_departure_date_month_textView, "field 'monthDepartureDateText'", CytavexTextView.class);
        target.dayDepartureDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_departure_date_day_textView, "field 'dayDepartureDateText'", CytavexTextView.class);
        target.numberArrivalDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_arrival_date_number_textView, "field 'numberArrivalDateText'", CytavexTextView.class);
        target.monthArrivalDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_arrival_date_month_textView, "field 'monthArrivalDateText'", CytavexTextView.class);
        target.dayArrivalDateText = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_arrival_date_day_textView, "field 'dayArrivalDateText'", CytavexTextView.class);
        target.editPassengerTextEditHotel = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_passenger_textView, "field 'editPassengerTextEditHotel'", CytavexTextView.class);
        // This view gets both a field and a click handler, so it is fetched once untyped for the
        // listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_departure_date_layout, "field 'departureDateLayout' and method 'editDepartureDate'");
        target.departureDateLayout = Utils.castView(view, R.id.edit_hotel_reservation_departure_date_layout, "field 'departureDateLayout'", ConstraintLayout.class);
        view7f0a02e7 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The flag stops a second picker from opening while one is shown. It is set below,
                // and the sheet's dismiss listener calls resetDatePickerState.
                if (!target.isDatePickerClicked) {
                    // Latest selectable date for the range picker
                    Calendar maxDate = Calendar.getInstance();
                    // Today plus 354 days, counted from the current moment, caps how far ahead a
                    // date can be chosen.
                    maxDate.add(Calendar.DAY_OF_YEAR, 354);
                    CytavexDatePickerBottomSheet sheet = new CytavexDatePickerBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_range_view", true);
                    sheet.setArguments(bundle);
                    bundle.putBoolean("hotelPassengerType", true);
                    sheet.dismissListener = () -> target.resetDatePickerState();
                    target.isDatePickerClicked = true;
                    // Existing choices are prefilled only when set, so a first open leaves
                    // check-in and check-out at the sheet's own defaults.
                    if (target.selectedDepartureDate != null) {
                        sheet.checkIn = target.selectedDepartureDate;
                    }
                    if (target.selectedArrivalDate != null) {
                        sheet.checkOut = target.selectedArrivalDate;
                    }
                    sheet.setMaxDate(maxDate);
                    // Opens the calendar at the chosen check-in when one exists; otherwise the
                    // sheet's own initial date applies.
                    if (target.selectedDepartureDate != null) {
                        sheet.setInitDate(target.selectedDepartureDate);
                    }
                    // Both callbacks forward to the fragment: onRangeSelected passes the range
                    // object, and onSelectedDate passes the two dates separately.
                    sheet.onRangeSelected = range -> target.onDateRangeSelected(range);
                    sheet.onSelectedDate = (checkIn, checkOut) -> target.onDepartureDateChanged(checkIn, checkOut);
                    // Shown through the dialog's child fragment manager, so the sheet is owned by
                    // this dialog fragment.
                    sheet.show(target.getChildFragmentManager(), sheet.getTag());
                }
            }
        });
        // This arrival layout and the add-arrival layout below are two distinct views that both
        // call editArrivalDate. Neither cast result is kept in a field.
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_arrival_date_layout, "field 'editArrivalDateLayout' and method 'editArrivalDate'");
        Utils.castView(view, R.id.edit_hotel_reservation_arrival_date_layout, "field 'editArrivalDateLayout'", ConstraintLayout.class);
        view7f0a02db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editArrivalDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_add_arrival_date_layout, "field 'arrivalDateLayout' and method 'editArrivalDate'");
        Utils.castView(view, R.id.edit_hotel_reservation_add_arrival_date_layout, "field 'arrivalDateLayout'", ConstraintLayout.class);
        view7f0a02d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editArrivalDate();
            }
        });
        target.departureDateHintTextView = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_departure_date_hint_textView, "field 'departureDateHintTextView'", CytavexTextView.class);
        // Submit handler. Its order matters: clear cached sort options, pick a branch, then record
        // the selection.
        view = Utils.findRequiredView(source, R.id.find_button_edit_hotel_reservation, "field 'findHotelButton' and method 'findHotelButton'");
        target.findHotelButton = Utils.castView(view, R.id.find_button_edit_hotel_reservation, "field 'findHotelButton'", CytavexButton.class);
        view7f0a0351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The cached sort options in the session are emptied before any branch runs, even
                // when validation later fails and returns.
                ArrayList<SortOption> spinnerItemList = target.session.spinnerItemList;
                if (spinnerItemList != null && !spinnerItemList.isEmpty()) {
                    target.session.spinnerItemList.clear();
                }
                // Change mode skips validation. It sets an OK result under hotelDetail, dismisses,
                // and still falls through to the session and storage writes below, even if some
                // selections are null.
                if (target.isChangeMode) {
                    target.putResultData("hotelDetail", "OK");
                    target.dismiss();
                } else if (target.selectedToWhereHotelLocation == null) {
                    target.showAlert(TextFormatter.translate("find_hotel_empty_arrival_location_error"), AlertType.WARNING, ErrorOrigin.CLIENT,
                            TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                } else if (target.selectedDepartureDate == null) {
                    target.showAlert(TextFormatter.translate("find_journey_empty_departure_date_error"), AlertType.WARNING, ErrorOrigin.CLIENT,
                            TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                } else if (target.selectedArrivalDate == null) {
                    target.showAlert(TextFormatter.translate("find_hotel_empty_arrival_date_error"), AlertType.WARNING, ErrorOrigin.CLIENT,
                            TextFormatter.translate("find_journey_empty_data_error_title"));
                    return;
                } else {
                    // Starts the detail screen, dismisses this dialog, logs analytics, then
                    // finishes the host activity. All three selections are non-null here, so the
                    // label can dereference them.
                    target.startActivity(new Intent(target.requireContext(), HotelReservationDetailActivity.class));
                    target.dismiss();
                    // The label template gets four values: the location name, both dates in
                    // day.month.four-digit-year form, and the passenger summary built from the
                    // criteria.
                    String label = String.format(TextFormatter.translate("search_hotel_event_label"),
                            target.selectedToWhereHotelLocation.name,
                            DateHelper.formatDate(target.selectedDepartureDate.getTime(), "dd.MM.yyyy"),
                            DateHelper.formatDate(target.selectedArrivalDate.getTime(), "dd.MM.yyyy"),
                            HotelEditReservationDialogFragment.buildPassengerSummary(target.passengerTypeCriteria));
                    // The search is logged twice, once as category, action and label and once as a
                    // bundle with action and label keys. A separate editSearch event follows.
                    target.detailActivity.trackEventWithCategory("Hotel Listing", "searchHotel_search", label);
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "searchHotel_search");
                    bundle.putString("label", label);
                    target.detailActivity.trackEventWithBundle("Hotel Listing", bundle);
                    target.detailActivity.trackEventWithCategory("Hotel Listing", "searchHotel_editSearch", "HotelListPage");
                    // Closes the activity that hosts this dialog; the detail activity was already
                    // started above.
                    target.requireActivity().finish();
                }
                // Remember the last hotel search
                CytavexSession session = target.session;
                // This runs after the change-mode and search branches above; a failed validation
                // returns before reaching it.
                session.selectedHotelLocation = target.selectedToWhereHotelLocation;
                // True only for a stored location whose type equals 0. A null location yields
                // false without reading type.
                session.isHotelDetail = session.selectedHotelLocation != null && session.selectedHotelLocation.type.equals(0);
                session.selectedHotelJoinDate = target.selectedDepartureDate;
                session.selectedHotelExitDate = target.selectedArrivalDate;
                session.hotelPassengerTypeCriteria = target.passengerTypeCriteria;
                // The persisted values mirror the session fields, except that the child ages come
                // from the session rather than from the fragment.
                target.localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_LOCATION, target.selectedToWhereHotelLocation);
                target.localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_JOIN_DATE, target.selectedDepartureDate);
                target.localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_EXIT_DATE, target.selectedArrivalDate);
                target.localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_PASSENGER_TYPE_CRITERIA, target.passengerTypeCriteria);
                target.localStorage.putObject(StorageKeys.LAST_SEARCHED_HOTEL_CHILD_AGE, target.session.hotelChildAges);
            }
        });
        target.toWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_to_where_label, "field 'toWhereLabelTextView'", CytavexTextView.class);
        target.departureDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_departure_date_label, "field 'departureDateLabelTextView'", CytavexTextView.class);
        target.arrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_arrival_date_label, "field 'arrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.edit_hotel_reservation_add_arrival_date_label, "field 'addArrivalDateLabelTextView'", CytavexTextView.class);
        // Close only dismisses; no selection is written to the session or storage.
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_close_button, "field 'closeButton' and method 'closeButtonWork'");
        target.closeButton = Utils.castView(view, R.id.edit_hotel_reservation_close_button, "field 'closeButton'", CytavexButton.class);
        view7f0a02df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
        // The location row has a handler but no field, so only its listener is kept.
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_to_where_layout, "method 'editWhereLocation'");
        view7f0a02f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MapCallback callback = location -> target.onHotelLocationSelected(location);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_hotel_location", true);
                bundle.putBoolean("is_from_where_location", false);
                // The dialog instance held by the fragment is reused on every tap. Its arguments
                // and listener are replaced each time before showing, with is_hotel_location true
                // and is_from_where_location false.
                target.valraFenLocationDialog.setArguments(bundle);
                target.valraFenLocationDialog.setResultDataListener(callback);
                target.valraFenLocationDialog.isFullScreen = true;
                target.valraFenLocationDialog.show(target.getChildFragmentManager(),
                        target.valraFenLocationDialog.getTag());
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_hotel_reservation_passenger_cardView, "method 'editPassenger'");
        view7f0a02ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A new sheet is created on each tap and seeded with the current criteria as a
                // Parcelable. Its result goes to onPassengerCriteriaSelected.
                AddPassengerDialogBottomSheet sheet = new AddPassengerDialogBottomSheet();
                sheet.setResultDataListener(criteria -> target.onPassengerCriteriaSelected(criteria));
                Bundle bundle = new Bundle();
                bundle.putParcelable("passengerCriteria", target.passengerTypeCriteria);
                bundle.putBoolean("hotelPassengerType", true);
                sheet.setArguments(bundle);
                sheet.show(target.getChildFragmentManager(), sheet.getTag());
            }
        });
    }

    /**
     * Clears this binding exactly once; a second call finds target null and throws
     * IllegalStateException. The fragment's fields are set to null and each stored view loses its
     * listener, so the handlers that hold target no longer run.
     */
    @Override
    public void unbind() {
        HotelEditReservationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editHotelReservationContainer = null;
        target.locationViewCard = null;
        target.hotelReservationWhereText = null;
        target.numberDepartureDateText = null;
        target.monthDepartureDateText = null;
        target.dayDepartureDateText = null;
        target.numberArrivalDateText = null;
        target.monthArrivalDateText = null;
        target.dayArrivalDateText = null;
        target.editPassengerTextEditHotel = null;
        target.departureDateLayout = null;
        target.departureDateHintTextView = null;
        target.findHotelButton = null;
        target.toWhereLabelTextView = null;
        target.departureDateLabelTextView = null;
        target.arrivalDateLabelTextView = null;
        target.addArrivalDateLabelTextView = null;
        target.closeButton = null;

        // Each listener is removed before its view reference is dropped. Once the reference is
        // gone, the listener could no longer be reached to detach it.
        view7f0a02e7.setOnClickListener(null);
        view7f0a02e7 = null;
        view7f0a02db.setOnClickListener(null);
        view7f0a02db = null;
        view7f0a02d7.setOnClickListener(null);
        view7f0a02d7 = null;
        view7f0a0351.setOnClickListener(null);
        view7f0a0351 = null;
        view7f0a02df.setOnClickListener(null);
        view7f0a02df = null;
        view7f0a02f0.setOnClickListener(null);
        view7f0a02f0 = null;
        view7f0a02ea.setOnClickListener(null);
        view7f0a02ea = null;
    }
}
