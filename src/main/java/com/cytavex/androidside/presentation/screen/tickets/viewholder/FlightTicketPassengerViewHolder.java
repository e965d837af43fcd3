/*
 * Fills one passenger row of a purchased flight ticket with the passenger's name, the PNR, a
 * departure baggage line, an optional return baggage line and a save-passenger control. bind casts
 * the model to FlightPassengerViewModel and reads its PurchasedFlightTicket. For each direction it
 * picks the lowest-amount baggage entry and turns that entry, plus the passenger's own baggage
 * amount, into a label followed by the route codes. Clicks go through the public actionListener
 * and pnrActionListener fields, which the owner sets after construction; while they are null, taps
 * do nothing. The host activity is kept for its session login flag and for event tracking.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.baggage.BaggageUnit;
import ticket.action.FlightTicketListener;
import ticket.action.PnrClickListener;
import ticket.action.TicketConstants;
import ticket.model.FlightPassengerViewModel;
import app.util.TextFormatter;
import app.support.shared.calls.CallShortcuts;

import java.util.List;

public class FlightTicketPassengerViewHolder extends BindableViewHolder {

    @BindView(R.id.item_passenger_full_name_textView)
    public CytavexTextView passengerFullNameTextView;

    @BindView(R.id.item_passenger_ticket_pnr_textView)
    public CytavexTextView passengerTicketPnrTextView;

    @BindView(R.id.item_passenger_baggage_limit_textView)
    public CytavexTextView baggageLimitTextView;

    @BindView(R.id.item_passenger_return_baggage_limit_textView)
    public CytavexTextView baggageReturnLimitTextView;

    @BindView(R.id.item_save_passenger_layout)
    public LinearLayout savePassengerLayout;

    @BindView(R.id.item_passenger_ticket_pnr_label_textView)
    public CytavexTextView pnrLabelTextView;

    @BindView(R.id.item_passenger_baggage_limit_label_textView)
    public CytavexTextView baggageLimitLabelTextView;

    @BindView(R.id.payment_result_ticket_save_passenger_label_textview)
    public CytavexTextView savePassengerLabelTextView;

    /**
     * Host activity taken from the item view's context; bind reads its session login flag, and the
     * save click logs its event through it.
     */
    public CytavexActivity activity;

    /**
     * Receives the save-passenger action; while null, the save click does nothing, including the
     * tracking calls.
     */
    public FlightTicketListener actionListener;

    /**
     * Receives the PNR text when the PNR view is tapped; taps are ignored while it is null.
     */
    public PnrClickListener pnrActionListener;

    public FlightTicketPassengerViewHolder(View itemView) {
        super(itemView);
        // Views must be bound here, before bind runs, because bind writes to every annotated
        // field.
        ButterKnife.bind(this, itemView);
        // The cast needs the item view to be inflated with a CytavexActivity context; any other
        // context throws ClassCastException here.
        this.activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object model) {
        // Callers must pass a FlightPassengerViewModel; any other type throws ClassCastException.
        FlightPassengerViewModel passengerViewModel = (FlightPassengerViewModel) model;

        // Label texts come from translation keys and are set again on every bind.
        pnrLabelTextView.setText(TextFormatter.translate("payment_result_ticket_pnr_label"));
        baggageLimitLabelTextView.setText(TextFormatter.translate("baggage_limit_label"));
        savePassengerLabelTextView.setText(TextFormatter.translate("payment_result_ticket_save_passenger_label"));

        PurchasedFlightTicket purchasedFlightTicket = passengerViewModel.purchasedFlightTicket;
        Passenger passenger = purchasedFlightTicket.passenger;
        String passengerName = String.format("", passenger.firstName, passenger.lastName);
        passengerFullNameTextView.setText(passengerName);

        List<TypeValueModel<String, PassengerBaggage>> departureBaggageList = purchasedFlightTicket.flight.passengerBaggages;
        // With no return flight there is no return list. Unlike departure, the return list has no
        // fallback, so it stays null and the return line is hidden unless the passenger has a
        // positive return baggage amount.
        List<TypeValueModel<String, PassengerBaggage>> returnBaggageList = purchasedFlightTicket.returnFlight != null ? purchasedFlightTicket.returnFlight.passengerBaggages : null;

        // Falls back to the view model's own baggage list when the departure flight carries none.
        if (departureBaggageList == null) {
            departureBaggageList = passengerViewModel.passengerBaggages;
        }

        String departureCode = "";
        String arrivalCode = "";
        // Route codes come only from the departure flight's segments, and the return line shows
        // them swapped. The segment list must be non-null; an empty list leaves both codes empty.
        List<Segment> segments = passengerViewModel.purchasedFlightTicket.flight.segments;
        if (!segments.isEmpty()) {
            departureCode = segments.get(0).route.origin.code;
            // The arrival code is the destination of the segment that CallShortcuts.fromEnd
            // selects with offset 1.
            arrivalCode = ((Segment) CallShortcuts.fromEnd(segments, 1)).route.destination.code;
        }

        // Keeps the entry with the smallest amount
        TypeValueModel<String, PassengerBaggage> maxDepartureBaggage = null;
        if (departureBaggageList != null && !departureBaggageList.isEmpty()) {
            for (TypeValueModel<String, PassengerBaggage> passengerBaggageModel : departureBaggageList) {
                // The strict comparison keeps the first of several equal amounts; for amounts 20,
                // 15, 15 the first 15 entry is kept.
                if (maxDepartureBaggage == null || maxDepartureBaggage.value.amount > passengerBaggageModel.value.amount) {
                    maxDepartureBaggage = passengerBaggageModel;
                }
            }
        }

        // Keeps the entry with the smallest amount
        TypeValueModel<String, PassengerBaggage> maxReturnBaggage = null;
        if (returnBaggageList != null && !returnBaggageList.isEmpty()) {
            for (TypeValueModel<String, PassengerBaggage> passengerBaggageModel : returnBaggageList) {
                // Same selection for the return flight; the result stays null when the return list
                // is missing or empty.
                if (maxReturnBaggage == null || maxReturnBaggage.value.amount > passengerBaggageModel.value.amount) {
                    maxReturnBaggage = passengerBaggageModel;
                }
            }
        }

        String maxDepartureBaggageText;
        // A positive passenger amount always gets the kilogram label. It is combined with the
        // selected entry's amount through CallShortcuts.roundedSum only when that entry is
        // weight-based; otherwise the passenger amount is rounded on its own.
        if (passenger.departureBaggageAmount > 0) {
            if (maxDepartureBaggage == null || !maxDepartureBaggage.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
                maxDepartureBaggageText = String.format("", Math.round(passenger.departureBaggageAmount), TextFormatter.translate("kg_label"));
            }
            else {
                maxDepartureBaggageText = String.format("", CallShortcuts.roundedSum(passenger.departureBaggageAmount, maxDepartureBaggage.value.amount), TextFormatter.translate("kg_label"));
            }
        }
        else if (maxDepartureBaggage == null) {
            // With no passenger amount and no entry, the line shows a dash.
            maxDepartureBaggageText = "-";
        }
        else if (maxDepartureBaggage.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
            maxDepartureBaggageText = String.format("", Math.round(maxDepartureBaggage.value.amount), TextFormatter.translate("kg_label"));
        }
        else {
            // Piece-based amounts are rounded first: 1.6 becomes 2 pieces, while 0.4 rounds to 0
            // and shows the carry-on label instead.
            if (Math.round(maxDepartureBaggage.value.amount) > 0) {
                maxDepartureBaggageText = String.format("", Math.round(maxDepartureBaggage.value.amount), TextFormatter.translate("piece_label"));
            }
            else {
                maxDepartureBaggageText = TextFormatter.translate("carry_on_baggage");
            }
        }
        // The baggage text is followed by the departure and arrival codes, and a closing
        // parenthesis is appended to the builder that CallShortcuts.joined returns.
        String departureBaggageText = CallShortcuts.joined(maxDepartureBaggageText, "", departureCode, "", arrivalCode).append(")").toString();
        baggageLimitTextView.setText(departureBaggageText);

        // Null means the return line stays hidden; only the branch with neither a passenger amount
        // nor a return entry leaves it null.
        String maxReturnBaggageText = null;
        if (passenger.returnBaggageAmount > 0) {
            if (maxReturnBaggage == null || !maxReturnBaggage.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
                maxReturnBaggageText = String.format("", Math.round(passenger.returnBaggageAmount), TextFormatter.translate("kg_label"));
            }
            else {
                maxReturnBaggageText = String.format("", CallShortcuts.roundedSum(passenger.returnBaggageAmount, maxReturnBaggage.value.amount), TextFormatter.translate("kg_label"));
            }
        }
        else if (maxReturnBaggage == null) {
            // Hiding here pairs with the VISIBLE reset below, so a recycled row that showed a
            // return line before does not keep showing it.
            baggageReturnLimitTextView.setVisibility(View.GONE);
        }
        else if (maxReturnBaggage.value.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
            maxReturnBaggageText = String.format("", CallShortcuts.roundedSum(passenger.returnBaggageAmount, maxReturnBaggage.value.amount), TextFormatter.translate("kg_label"));
        }
        else {
            if (Math.round(maxReturnBaggage.value.amount) > 0) {
                maxReturnBaggageText = String.format("", Math.round(maxReturnBaggage.value.amount), TextFormatter.translate("piece_label"));
            }
            else {
                maxReturnBaggageText = TextFormatter.translate("carry_on_baggage");
            }
        }

        if (maxReturnBaggageText != null) {
            // The return route reverses the codes: arrival first, then departure.
            String returnBaggageText = CallShortcuts.joined(maxReturnBaggageText, "", arrivalCode, "", departureCode).append(")").toString();
            baggageReturnLimitTextView.setText(returnBaggageText);
            baggageReturnLimitTextView.setVisibility(View.VISIBLE);
        }

        passengerTicketPnrTextView.setText(purchasedFlightTicket.pnr);

        // The text is read at tap time, which is the PNR set just above.
        passengerTicketPnrTextView.setOnClickListener((view) -> {
            if (pnrActionListener != null) {
                pnrActionListener.onClick(passengerTicketPnrTextView.getText().toString());
            }
        });

        // Save is offered only to logged-in users for passengers not yet saved. Hiding also clears
        // the click listener, so a recycled row cannot save a previous passenger.
        if (passengerViewModel.isPassengerAlreadySaved || !activity.session.isLogin) {
            savePassengerLayout.setVisibility(View.GONE);
            savePassengerLayout.setOnClickListener(null);
        }
        else {
            savePassengerLayout.setVisibility(View.VISIBLE);
            savePassengerLayout.setOnClickListener((view) -> {
                if (actionListener != null) {
                    // Tracking runs only when a listener is present, and before the action is
                    // sent.
                    activity.trackEventWithValue("Flight Ticket", "Clicked Store Passenger");
                    Adjust.trackEvent(new AdjustEvent(""));
                    // A fresh Passenger carries only the identity fields. The passenger's
                    // dateOfBirth goes into birthday, and baggage amounts are not copied.
                    Passenger saveItem = new Passenger();
                    saveItem.firstName = passenger.firstName;
                    saveItem.lastName = passenger.lastName;
                    saveItem.govId = passenger.govId;
                    saveItem.passportNo = passenger.passportNo;
                    saveItem.nationality = passenger.nationality;
                    saveItem.gender = passenger.gender;
                    saveItem.birthday = passenger.dateOfBirth;

                    // Only the action code and the new Passenger are passed; the two middle
                    // arguments are null.
                    actionListener.onFlightTicketAction(TicketConstants.ACTION_SAVE_PASSENGER, null, null, saveItem);
                }
            });
        }
    }
}
