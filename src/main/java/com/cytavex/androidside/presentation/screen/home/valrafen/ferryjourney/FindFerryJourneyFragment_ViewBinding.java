/*
 * Connects the ferry-journey search layout to its fragment using ButterKnife's Utils lookups and
 * debounced click listeners. The constructor looks up each required view in source and stores it
 * on the target fragment. It then attaches click handlers that change the fragment's selection
 * state (from and to locations, dates, passenger criteria, the swap flag) or open pickers and
 * bottom sheets. Each view that gets a listener is also kept in a click-view field so that unbind
 * can detach it. unbind succeeds only once: it clears every view field on the fragment, removes
 * each listener and then lets the superclass unbind.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment_ViewBinding;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexButton;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.TextFormatter;
import app.ui.valrafen.timer.FerryLocationCountdownTimer;

import java.util.Calendar;

/**
 * Extends the base fragment binding, so the base class's own bindings are set up by super and torn
 * down by super.unbind.
 */
public class FindFerryJourneyFragment_ViewBinding extends CytavexFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind sets it to null; unbind uses that null to tell that
     * the bindings were already cleared.
     */
    public FindFerryJourneyFragment target;

    /**
     * These fields hold the exact views that received click listeners. Four of them (fromWhere,
     * toWhere, passenger, departureDate) are never stored on the fragment, so these fields are the
     * only references unbind has for detaching those listeners.
     */
    public View swapClickView;
    public View arrivalDateCancelClickView;
    public View arrivalDateAddClickView;
    public View addArrivalDateClickView;
    public View arrivalDateClickView;
    public View findButtonClickView;
    public View fromWhereClickView;
    public View toWhereClickView;
    public View passengerClickView;
    public View departureDateClickView;

    /**
     * The layout in source must contain every id used below. A failed lookup or a wrong view type
     * makes ButterKnife throw, and the description string then names the field or method involved.
     */
    public FindFerryJourneyFragment_ViewBinding(final FindFerryJourneyFragment target, View source) {
        // The superclass binds first, so the base class's views are ready before this class's
        // handlers can run.
        super(target, source);

        this.target = target;

        target.fromWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_from_where_textView, "field 'fromWhereTextView'", CytavexTextView.class);
        target.toWhereTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_to_where_textView, "field 'toWhereTextView'", CytavexTextView.class);
        // This view is used both as a field and as a click target, so it is looked up untyped,
        // cast separately, and kept in swapClickView.
        View swapImageView = Utils.findRequiredView(source, R.id.find_ferry_journey_swap_imageView, "field 'swapImageView' and method 'clickSwap'");
        target.swapImageView = Utils.castView(swapImageView, R.id.find_ferry_journey_swap_imageView, "field 'swapImageView'", CytavexImageView.class);
        swapClickView = swapImageView;
        swapImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both selections are read into locals before either is overwritten, which makes
                // the exchange a true swap and not a copy of one side onto the other.
                FerryLocation fromWhereFerryLocation = target.selectedFromWhereFerryLocation;
                FerryLocation toWhereFerryLocation = target.selectedToWhereFerryLocation;
                target.selectedFromWhereFerryLocation = toWhereFerryLocation;
                target.selectedToWhereFerryLocation = fromWhereFerryLocation;

                // A null location shows as empty text. For example, with from = A (shortName "X")
                // and to = null, a swap leaves from = null showing "" and to = A showing "X".
                String fromWhereName = target.selectedFromWhereFerryLocation == null ? "" : target.selectedFromWhereFerryLocation.shortName;
                String toWhereName = target.selectedToWhereFerryLocation == null ? "" : target.selectedToWhereFerryLocation.shortName;
                target.fromWhereTextView.setText(fromWhereName);
                target.toWhereTextView.setText(toWhereName);

                // The rotation animation is loaded from the fragment's context on each tap and
                // played on the swap icon as visual feedback.
                Animation rotation = AnimationUtils.loadAnimation(target.getContext(), R.anim.rotate_around_center);
                target.swapImageView.startAnimation(rotation);

                // isSwapped stays true until the from-where or to-where handler sets it back to
                // false, so it records that the last change to the locations was a swap.
                target.isSwapped = true;
            }
        });
        target.departureDateLayout = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_container_layout, "field 'departureDateLayout'", ConstraintLayout.class);
        target.departureDateHintTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_hint_textView, "field 'departureDateHintTextView'", CytavexTextView.class);
        target.departureDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_number_textView, "field 'departureDateNumberTextView'", CytavexTextView.class);
        target.departureDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_day_textView, "field 'departureDateDayTextView'", CytavexTextView.class);
        target.departureDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_month_textView, "field 'departureDateMonthTextView'", CytavexTextView.class);
        target.arrivalDateNumberTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_arrival_date_number_textView, "field 'arrivalDateNumberTextView'", CytavexTextView.class);
        target.arrivalDateDayTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_arrival_date_day_textView, "field 'arrivalDateDayTextView'", CytavexTextView.class);
        target.arrivalDateMonthTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_arrival_date_month_textView, "field 'arrivalDateMonthTextView'", CytavexTextView.class);
        View arrivalDateCancelImageView = Utils.findRequiredView(source, R.id.find_ferry_journey_arrival_date_cancel_imageView, "field 'arrivalDateCancelImageView' and method 'cancelArrivalDate'");
        target.arrivalDateCancelImageView = Utils.castView(arrivalDateCancelImageView, R.id.find_ferry_journey_arrival_date_cancel_imageView, "field 'arrivalDateCancelImageView'", CytavexImageView.class);
        arrivalDateCancelClickView = arrivalDateCancelImageView;
        arrivalDateCancelImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The selected arrival date is cleared first, then updateDateViews is called with
                // null and false so the date display matches the cleared state.
                target.selectedArrivalDate = null;
                target.updateDateViews(null, false);
            }
        });
        // This add icon and the two layouts below all call clickArrivalDate, so any change to that
        // method affects three separate tap targets.
        View arrivalDateAddImageView = Utils.findRequiredView(source, R.id.find_ferry_journey_arrival_date_add_imageView, "field 'arrivalDateAddImageView' and method 'addArrivalDate'");
        target.arrivalDateAddImageView = Utils.castView(arrivalDateAddImageView, R.id.find_ferry_journey_arrival_date_add_imageView, "field 'arrivalDateAddImageView'", CytavexImageView.class);
        arrivalDateAddClickView = arrivalDateAddImageView;
        arrivalDateAddImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArrivalDate();
            }
        });
        // This layout's binding names 'clickAddArrivalDate', but its listener calls
        // clickArrivalDate, the same as the other two arrival-date views.
        View addArrivalDateLayout = Utils.findRequiredView(source, R.id.find_ferry_journey_add_arrival_date_layout, "field 'addArrivalDateLayout' and method 'clickAddArrivalDate'");
        target.addArrivalDateLayout = Utils.castView(addArrivalDateLayout, R.id.find_ferry_journey_add_arrival_date_layout, "field 'addArrivalDateLayout'", ConstraintLayout.class);
        addArrivalDateClickView = addArrivalDateLayout;
        addArrivalDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArrivalDate();
            }
        });
        View arrivalDateLayout = Utils.findRequiredView(source, R.id.find_ferry_journey_arrival_date_layout, "field 'arrivalDateLayout' and method 'clickArrivalDate'");
        target.arrivalDateLayout = Utils.castView(arrivalDateLayout, R.id.find_ferry_journey_arrival_date_layout, "field 'arrivalDateLayout'", ConstraintLayout.class);
        arrivalDateClickView = arrivalDateLayout;
        arrivalDateLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArrivalDate();
            }
        });
        target.passengersInfoTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_passenger_textView, "field 'passengersInfoTextView'", CytavexTextView.class);
        target.fromWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_from_where_label, "field 'fromWhereLabelTextView'", CytavexTextView.class);
        target.toWhereLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_to_where_label, "field 'toWhereLabelTextView'", CytavexTextView.class);
        target.departureDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_departure_date_label, "field 'departureDateLabelTextView'", CytavexTextView.class);
        target.arrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_arrival_date_label, "field 'arrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_add_arrival_date_label, "field 'addArrivalDateLabelTextView'", CytavexTextView.class);
        target.addArrivalDateInfoTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_add_arrival_date_info_textView, "field 'addArrivalDateInfoTextView'", CytavexTextView.class);
        target.passengerAddTextView = Utils.findRequiredViewAsType(source, R.id.find_ferry_journey_passenger_add_textView, "field 'passengerAddTextView'", CytavexTextView.class);
        // The find button's only action is to pass the tap to the fragment's
        // clickFindferryJourney.
        View findFerryJourneyButton = Utils.findRequiredView(source, R.id.find_ferry_journey_find_button, "field 'findFerryJourneyButton' and method 'clickFindferryJourney'");
        target.findFerryJourneyButton = Utils.castView(findFerryJourneyButton, R.id.find_ferry_journey_find_button, "field 'findFerryJourneyButton'", CytavexButton.class);
        findButtonClickView = findFerryJourneyButton;
        findFerryJourneyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFindferryJourney();
            }
        });
        // This layout is bound only for its click, so the fragment gets no field for it;
        // fromWhereClickView is its only stored reference.
        fromWhereClickView = Utils.findRequiredView(source, R.id.find_ferry_journey_from_where_layout, "method 'clickFromWhere'");
        fromWhereClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike to-where, this handler opens no picker itself. It asks the view model for
                // locations with a request built from null, then starts a
                // FerryLocationCountdownTimer built with the fragment, 300L and 1000L.
                target.viewModel.loadFerryLocations(new FerryLocationRequest(null));
                FerryLocationCountdownTimer countdownTimer = new FerryLocationCountdownTimer(target, 300L, 1000L);
                countdownTimer.start();

                // Choosing a location by hand cancels the swapped state set by the swap icon.
                target.isSwapped = false;
            }
        });
        toWhereClickView = Utils.findRequiredView(source, R.id.find_ferry_journey_to_where_layout, "method 'clickToWhere'");
        toWhereClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the fragment's location picker, with false as the second argument; the
                // chosen value comes back as a map to onToWhereLocationSelected.
                target.showLocationPicker(map -> target.onToWhereLocationSelected(map), false);
                target.isSwapped = false;
            }
        });
        passengerClickView = Utils.findRequiredView(source, R.id.find_ferry_journey_passenger_layout, "method 'clickAddPassenger'");
        passengerClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A new sheet is created on each tap. Its result listener sends updated criteria
                // to onPassengerCriteriaChanged.
                AddPassengerDialogBottomSheet addPassengerDialogBottomSheet = new AddPassengerDialogBottomSheet();
                addPassengerDialogBottomSheet.setResultDataListener(criteria -> target.onPassengerCriteriaChanged(criteria));

                Bundle bundle = new Bundle();
                // The current criteria go into the arguments so the sheet starts from the
                // fragment's present selection. The four keys are plain strings, so renaming one
                // here needs a matching change wherever the sheet reads it.
                bundle.putParcelable("passengerCriteria", target.passengerTypeCriteria);
                bundle.putBoolean("journeyType", false);
                bundle.putBoolean("ferryPassengerType", true);
                bundle.putBoolean("ferryWithVehicleCriteria", true);

                addPassengerDialogBottomSheet.setArguments(bundle);
                // The sheet is shown through the child fragment manager under its own tag, which
                // is null because the new sheet has not been added yet.
                addPassengerDialogBottomSheet.show(target.getChildFragmentManager(), addPassengerDialogBottomSheet.getTag());
            }
        });
        departureDateClickView = Utils.findRequiredView(source, R.id.find_ferry_journey_departure_date_layout, "method 'clickDepartureDate'");
        departureDateClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // isDatePickerClicked stops a second picker from opening while one is showing. It
                // is set to true below and reset only through the picker's dismissListener, so
                // that listener must stay attached.
                if (!target.isDatePickerClicked) {
                    Calendar calendar = Calendar.getInstance();
                    // The same Calendar instance is passed to createDatePicker and later to
                    // setMaxDate, so any change createDatePicker makes to it carries into the
                    // maximum date.
                    CytavexDatePickerBottomSheet datePicker = TextFormatter.createDatePicker(calendar, 6, 354);
                    datePicker.dismissListener = () -> target.resetDatePickerClicked();

                    target.isDatePickerClicked = true;
                    datePicker.setMaxDate(calendar);
                    // An earlier departure date is used as the picker's starting date; with none,
                    // the picker keeps the start it got from createDatePicker.
                    if (target.selectedDepartureDate != null) {
                        datePicker.setInitDate(target.selectedDepartureDate);
                    }
                    // The selected date and its day info go to onDepartureDateSelected, which owns
                    // updating the fragment's departure state.
                    datePicker.onSelectedDate = (date, dayInfo) -> target.onDepartureDateSelected(date, dayInfo);

                    datePicker.show(target.getChildFragmentManager(), datePicker.getTag());
                }
            }
        });
    }

    /**
     * Must be called at most once per binding; a second call throws because target is already
     * null.
     */
    @Override
    public void unbind() {
        FindFerryJourneyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a call to unbind from inside the teardown
        // would hit the already-cleared check and not run twice.
        this.target = null;

        // Setting the fragment's view fields to null drops its references to the destroyed view
        // hierarchy. Code that reads these fields after unbind sees null.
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
        target.fromWhereLabelTextView = null;
        target.toWhereLabelTextView = null;
        target.departureDateLabelTextView = null;
        target.arrivalDateLabelTextView = null;
        target.addArrivalDateLabelTextView = null;
        target.addArrivalDateInfoTextView = null;
        target.passengerAddTextView = null;
        target.findFerryJourneyButton = null;

        // Each listener holds a reference to the fragment, so it is removed from its view before
        // the stored reference is dropped; without this, the views would keep the fragment alive.
        swapClickView.setOnClickListener(null);
        swapClickView = null;
        arrivalDateCancelClickView.setOnClickListener(null);
        arrivalDateCancelClickView = null;
        arrivalDateAddClickView.setOnClickListener(null);
        arrivalDateAddClickView = null;
        addArrivalDateClickView.setOnClickListener(null);
        addArrivalDateClickView = null;
        arrivalDateClickView.setOnClickListener(null);
        arrivalDateClickView = null;
        findButtonClickView.setOnClickListener(null);
        findButtonClickView = null;
        fromWhereClickView.setOnClickListener(null);
        fromWhereClickView = null;
        toWhereClickView.setOnClickListener(null);
        toWhereClickView = null;
        passengerClickView.setOnClickListener(null);
        passengerClickView = null;
        departureDateClickView.setOnClickListener(null);
        departureDateClickView = null;

        // The superclass unbinds last, after this class has released everything it bound on top of
        // the base bindings.
        super.unbind();
    }
}
