/*
 * Binds the flight search screen's views into a FindFlightJourneyFragment and wires their click
 * handling. The constructor looks up each required view from the inflated layout, stores it on the
 * fragment, and attaches debounced listeners. Those listeners either change fragment state
 * directly (swapping the route, clearing the return date) or open pickers and sheets whose results
 * come back through fragment callbacks. unbind reverses all of this and may run only once per
 * binding: it nulls the fragment's view fields, detaches every listener, then hands off to the
 * parent binding.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexSwitchView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import app.support.helper.date.DatePickerHelper;

import java.util.Calendar;

/**
 * Layout lookups go through ButterKnife's Utils. A missing id or a view of the wrong class throws
 * at bind time, and the description string ends up in the error message. Nothing fails silently
 * later.
 */
public class FindFlightJourneyFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind checks it to detect a second call.
     */
    public FindFlightJourneyFragment target;
    /**
     * Each of these click views holds the exact view that received a listener so unbind can detach
     * it. For the from-where, to-where, passenger and departure-date layouts, this is the only
     * reference kept, because the fragment has no field for them.
     */
    public View swapImageClickView;
    public View arrivalDateCancelClickView;
    public View arrivalDateAddImageClickView;
    public View addArrivalDateLayoutClickView;
    public View arrivalDateLayoutClickView;
    public View findButtonClickView;
    public View fromWhereLayoutClickView;
    public View toWhereLayoutClickView;
    public View passengerLayoutClickView;
    public View departureDateLayoutClickView;

    /**
     * The fragment's view fields are assigned here, so the fragment can only touch them after this
     * constructor has run. The listeners capture the final target parameter, not the field, so
     * they still reach the fragment after unbind has nulled this.target.
     */
    public FindFlightJourneyFragment_ViewBinding(final FindFlightJourneyFragment target, View source) {
        // The parent binding is built first so its views exist before this screen's own views are
        // bound.
        super(target, source);

        this.target = target;

        target.fromWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_from_where_textView, "field 'fromWhereTextView'", CytavexTextView.class);
        target.toWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_to_where_textView, "field 'toWhereTextView'", CytavexTextView.class);
        // The swap icon is both stored on the fragment and given a click handler. The description
        // string names the field and the method for the error message.
        View swapImageView = Utils.findRequiredView(source, R.id.find_flight_journey_swap_imageView, "field 'swapImageView' and method 'clickSwap'");
        target.swapImageView = Utils.castView(swapImageView, R.id.find_flight_journey_swap_imageView, "field 'swapImageView'", CytavexImageView.class);
        this.swapImageClickView = swapImageView;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a
        // quick double tap swaps only once.
        swapImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Swaps the two selected locations with a temporary variable. Either side may be
                // null. For example, if the from side holds a location with shortName "AAA" and
                // the to side is null, then after the swap the from field shows "" and the to
                // field shows "AAA".
                FlightLocation temp = target.selectedFromWhereFlightLocation;
                target.selectedFromWhereFlightLocation = target.selectedToWhereFlightLocation;
                target.selectedToWhereFlightLocation = temp;

                String fromWhere = target.selectedFromWhereFlightLocation != null ? target.selectedFromWhereFlightLocation.shortName : "";
                String toWhere = target.selectedToWhereFlightLocation != null ? target.selectedToWhereFlightLocation.shortName : "";
                target.fromWhereTextView.setText(fromWhere);
                target.toWhereTextView.setText(toWhere);
                // The rotate animation is purely visual. It runs on every swap, even when both
                // sides are empty.
                target.swapImageView.startAnimation(AnimationUtils.loadAnimation(target.getContext(), R.anim.rotate_around_center));
                // Marks the route as reversed by the user. Opening either location picker clears
                // this flag again.
                target.isRouteDirectionChanged = true;
            }
        });
        target.departureDateLayout = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_container_layout, "field 'departureDateLayout'", ConstraintLayout.class);
        target.departureDateHintTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_hint_textView, "field 'departureDateHintTextView'", CytavexTextView.class);
        target.departureDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_number_textView, "field 'departureDateNumberTextView'", CytavexTextView.class);
        target.departureDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_day_textView, "field 'departureDateDayTextView'", CytavexTextView.class);
        target.departureDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_month_textView, "field 'departureDateMonthTextView'", CytavexTextView.class);
        target.arrivalDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_arrival_date_number_textView, "field 'arrivalDateNumberTextView'", CytavexTextView.class);
        target.arrivalDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_arrival_date_day_textView, "field 'arrivalDateDayTextView'", CytavexTextView.class);
        target.arrivalDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_arrival_date_month_textView, "field 'arrivalDateMonthTextView'", CytavexTextView.class);
        // The cancel icon drops the chosen return date.
        View arrivalDateCancelImageView = Utils.findRequiredView(source, R.id.find_flight_journey_arrival_date_cancel_imageView, "field 'arrivalDateCancelImageView' and method 'cancelArrivalDate'");
        target.arrivalDateCancelImageView = Utils.castView(arrivalDateCancelImageView, R.id.find_flight_journey_arrival_date_cancel_imageView, "field 'arrivalDateCancelImageView'", CytavexImageView.class);
        this.arrivalDateCancelClickView = arrivalDateCancelImageView;
        arrivalDateCancelImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The field is cleared before the views are refreshed, so anything updateDateViews
                // reads from the fragment already sees no return date.
                target.selectedArrivalDate = null;
                // A null Calendar with false refreshes the date views with no date. The cast picks
                // the Calendar overload.
                target.updateDateViews((Calendar) null, false);
            }
        });
        // Three different views (this add icon, the add-return-date layout and the return-date
        // layout) all route to the same clickArrivalDate. Return-date behaviour lives in the
        // fragment, not here.
        View arrivalDateAddImageView = Utils.findRequiredView(source, R.id.find_flight_journey_arrival_date_add_imageView, "field 'arrivalDateAddImageView' and method 'addArrivalDate'");
        target.arrivalDateAddImageView = Utils.castView(arrivalDateAddImageView, R.id.find_flight_journey_arrival_date_add_imageView, "field 'arrivalDateAddImageView'", CytavexImageView.class);
        this.arrivalDateAddImageClickView = arrivalDateAddImageView;
        arrivalDateAddImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrivalDate();
            }
        });
        View addArrivalDateLayout = Utils.findRequiredView(source, R.id.find_flight_journey_add_arrival_date_layout, "field 'addArrivalDateLayout' and method 'clickAddArrivalDate'");
        target.addArrivalDateLayout = Utils.castView(addArrivalDateLayout, R.id.find_flight_journey_add_arrival_date_layout, "field 'addArrivalDateLayout'", ConstraintLayout.class);
        this.addArrivalDateLayoutClickView = addArrivalDateLayout;
        addArrivalDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrivalDate();
            }
        });
        View arrivalDateLayout = Utils.findRequiredView(source, R.id.find_flight_journey_arrival_date_layout, "field 'arrivalDateLayout' and method 'clickArrivalDate'");
        target.arrivalDateLayout = Utils.castView(arrivalDateLayout, R.id.find_flight_journey_arrival_date_layout, "field 'arrivalDateLayout'", ConstraintLayout.class);
        this.arrivalDateLayoutClickView = arrivalDateLayout;
        arrivalDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickArrivalDate();
            }
        });
        target.passengersInfoTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_passenger_textView, "field 'passengersInfoTextView'", CytavexTextView.class);
        target.onlyDirectSwitchView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_only_direct_switchView, "field 'onlyDirectSwitchView'", CytavexSwitchView.class);
        target.fromWhereTextview = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_from_where_label, "field 'fromWhereTextview'", CytavexTextView.class);
        target.toWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_to_where_label, "field 'toWhereLabelTextView'", CytavexTextView.class);
        target.departureDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_departure_date_label, "field 'departureDateLabelTextView'", CytavexTextView.class);
        target.arrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_arrival_date_label, "field 'arrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_add_arrival_date_label, "field 'addArrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateInfoTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_add_arrival_date_info_textView, "field 'addArrivalDateInfoTextView'", CytavexTextView.class);
        target.passengerAddTextView = Utils.findRequiredViewAsType(source, R.id.find_flight_journey_passenger_add_textView, "field 'passengerAddTextView'", CytavexTextView.class);
        target.showOnlyDirectFlightTextView = Utils.findRequiredViewAsType(source, R.id.show_only_direct_flight_textview, "field 'showOnlyDirectFlightTextView'", CytavexTextView.class);
        // The find button only forwards to the fragment. Validation and the search itself happen
        // in clickFindFlightJourney.
        View findButton = Utils.findRequiredView(source, R.id.find_flight_journey_find_button, "field 'findButton' and method 'clickFindFlightJourney'");
        target.findButton = Utils.castView(findButton, R.id.find_flight_journey_find_button, "field 'findButton'", CytavexButton.class);
        this.findButtonClickView = findButton;
        findButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFindFlightJourney();
            }
        });
        // This layout has no fragment field, only a click handler, so the lookup description names
        // just the method.
        View fromWhereLayout = Utils.findRequiredView(source, R.id.find_flight_journey_from_where_layout, "method 'clickFromWhere'");
        this.fromWhereLayoutClickView = fromWhereLayout;
        fromWhereLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // While the journey validator reports locked, taps on the location rows do
                // nothing. No picker opens and the route flag keeps its value.
                if (!target.journeyValidator.isLocked()) {
                    // The true argument is what distinguishes this from-where call from the
                    // to-where call, which passes false. The chosen location reaches the fragment
                    // later, through onFromWhereLocationSelected.
                    target.showLocationPicker((location) -> {
                        target.onFromWhereLocationSelected(location);
                    }, true);

                    // The flag is cleared as soon as the picker opens, before any location is
                    // picked. Cancelling the picker therefore still resets it.
                    target.isRouteDirectionChanged = false;
                }
            }
        });
        View toWhereLayout = Utils.findRequiredView(source, R.id.find_flight_journey_to_where_layout, "method 'clickToWhere'");
        this.toWhereLayoutClickView = toWhereLayout;
        toWhereLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The to-where row follows the same rules as the from-where row: it is ignored
                // while locked and clears the route flag when the picker opens.
                if (!target.journeyValidator.isLocked()) {
                    target.showLocationPicker((location) -> {
                        target.onToWhereLocationSelected(location);
                    }, false);

                    target.isRouteDirectionChanged = false;
                }
            }
        });
        View passengerLayout = Utils.findRequiredView(source, R.id.find_flight_journey_passenger_layout, "method 'clickAddPassenger'");
        this.passengerLayoutClickView = passengerLayout;
        passengerLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A new sheet is built on every tap. It gets the current criteria under
                // "passengerCriteria" and a journeyType of true. Results come back through
                // updatePassengerInfo, not through the arguments.
                AddPassengerDialogBottomSheet passengerSheet = new AddPassengerDialogBottomSheet();
                // The listener is set before show, so a result delivered at any point after the
                // sheet appears reaches updatePassengerInfo.
                passengerSheet.setResultDataListener((criteria) -> target.updatePassengerInfo(criteria));
                Bundle arguments = new Bundle();
                arguments.putParcelable("passengerCriteria", target.passengerTypeCriteria);
                arguments.putBoolean("journeyType", true);
                passengerSheet.setArguments(arguments);
                // The sheet is shown with the child fragment manager, which ties its lifetime to
                // the fragment rather than to the activity.
                passengerSheet.show(target.getChildFragmentManager(), passengerSheet.getTag());
            }
        });
        View departureDateLayout = Utils.findRequiredView(source, R.id.find_flight_journey_departure_date_layout, "method 'clickDepartureDate'");
        this.departureDateLayoutClickView = departureDateLayout;
        departureDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This flag stops a second date sheet from opening while one is already up. It is
                // set before show and cleared only by the dismiss listener through
                // resetDatePickerClicked. If that reset never runs, the departure row stops
                // responding.
                if (!target.isDatePickerClicked) {
                    // One Calendar for the current moment is passed both to the helper and to
                    // setMaxDate. Whatever the helper does with that object is visible in the
                    // later setMaxDate call.
                    Calendar maxDate = Calendar.getInstance();
                    CytavexDatePickerBottomSheet datePicker = DatePickerHelper.createDatePickerSheet(maxDate, 6, 354);
                    // The dismiss listener is attached before the sheet is shown, so every
                    // dismissal clears the guard flag.
                    datePicker.dismissListener = () -> target.resetDatePickerClicked();
                    target.isDatePickerClicked = true;
                    datePicker.setMaxDate(maxDate);

                    // A previously chosen departure date, if any, opens as the initial date.
                    // Otherwise the picker keeps its own default.
                    if (target.selectedDepartureDate != null) {
                        datePicker.setInitDate(target.selectedDepartureDate);
                    }

                    // The picked Calendar and its display text go straight to the fragment. This
                    // handler writes nothing else.
                    datePicker.onSelectedDate = (c, text) -> {
                        target.onDepartureDateSelected(c, text);
                    };

                    datePicker.show(target.getChildFragmentManager(), datePicker.getTag());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is read first so the check and the clearing act on the same reference.
        FindFlightJourneyFragment target = this.target;
        // A second unbind fails loudly instead of detaching listeners from views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind hit the check above.
        this.target = null;

        // Every fragment field assigned in the constructor is nulled here. A new bound field needs
        // a matching line, or the fragment keeps a stale view after unbind.
        target.fromWhereTextView = null;
        target.toWhereTextView = null;
        target.swapImageView = null;
        target.departureDateLayout = null;
        target.departureDateHintTextView = null;
        target.departureDateNumberTextView = null;
        target.departureDateDayTextView = null;
        target.departureDateMonthTextView = null;
        target.arrivalDateNumberTextView = null;
        target.arrivalDateDayTextView = null;
        target.arrivalDateMonthTextView = null;
        target.arrivalDateCancelImageView = null;
        target.arrivalDateAddImageView = null;
        target.addArrivalDateLayout = null;
        target.arrivalDateLayout = null;
        target.passengersInfoTextView = null;
        target.onlyDirectSwitchView = null;
        target.fromWhereTextview = null;
        target.toWhereLabelTextView = null;
        target.departureDateLabelTextView = null;
        target.arrivalDateLabelTextView = null;
        target.addArrivalDateLabelTextView = null;
        target.addArrivalDateInfoTextView = null;
        target.passengerAddTextView = null;
        target.showOnlyDirectFlightTextView = null;
        target.findButton = null;

        // Each listener is detached before its reference is dropped. Without this, the views would
        // keep listeners that hold the fragment.
        this.swapImageClickView.setOnClickListener(null);
        this.swapImageClickView = null;
        this.arrivalDateCancelClickView.setOnClickListener(null);
        this.arrivalDateCancelClickView = null;
        this.arrivalDateAddImageClickView.setOnClickListener(null);
        this.arrivalDateAddImageClickView = null;
        this.addArrivalDateLayoutClickView.setOnClickListener(null);
        this.addArrivalDateLayoutClickView = null;
        this.arrivalDateLayoutClickView.setOnClickListener(null);
        this.arrivalDateLayoutClickView = null;
        this.findButtonClickView.setOnClickListener(null);
        this.findButtonClickView = null;
        this.fromWhereLayoutClickView.setOnClickListener(null);
        this.fromWhereLayoutClickView = null;
        this.toWhereLayoutClickView.setOnClickListener(null);
        this.toWhereLayoutClickView = null;
        this.passengerLayoutClickView.setOnClickListener(null);
        this.passengerLayoutClickView = null;
        this.departureDateLayoutClickView.setOnClickListener(null);
        this.departureDateLayoutClickView = null;

        // The parent binding is released last, after this class has cleaned up its own views.
        super.unbind();
    }
}
