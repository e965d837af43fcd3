/*
 * Fills one passenger's row on a purchased flight ticket: name, birth date, ID number, e-ticket
 * number, baggage allowance for the outbound flight and an optional return flight, and the flight
 * codes of the outbound segments. bind reads everything from a PurchasedTicketPriceModel. The
 * passenger and flights come from its purchasedFlightTicket, and the model's own passengerBaggages
 * is used only as a fallback when the flight has none. Origin and destination codes taken from the
 * outbound segments label both baggage lines, in reverse order on the return line.
 */
package com.cytavex.androidside.presentation.screen.tickets.viewholder;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.PassengerBaggage;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.domain.entity.TypeValueModel;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.support.shared.calls.CallShortcuts;
import app.ui.base.BindableViewHolder;
import app.flight.baggage.BaggageUnit;
import ticket.model.PurchasedTicketPriceModel;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.List;

public class FlightTicketPassengerInfoViewHolder extends BindableViewHolder {

    @BindView(R.id.item_passenger_full_name_textView)
    public CytavexTextView fullNameTextView;

    @BindView(R.id.item_passenger_birth_date_textView)
    public CytavexTextView birthDateTextView;

    @BindView(R.id.item_passenger_tc_no_label_textView)
    public CytavexTextView passengerTcNoLabelTextView;

    @BindView(R.id.item_passenger_tc_no_textView)
    public CytavexTextView tcNoTextView;

    @BindView(R.id.item_passenger_ticket_no_textView)
    public CytavexTextView ticketNoTextView;

    @BindView(R.id.item_passenger_baggage_limit_textView)
    public CytavexTextView baggageLimitTextView;

    @BindView(R.id.item_passenger_flight_no_textView)
    public CytavexTextView flightNoTextView;

    @BindView(R.id.item_passenger_baggage_limit_label_textView)
    public CytavexTextView baggageLimitLabelTextView;

    @BindView(R.id.item_passenger_birth_date_label_textView)
    public CytavexTextView birthDateLabelTextView;

    @BindView(R.id.item_passenger_ticket_no_label_textView)
    public CytavexTextView ticketNoLabelTextView;

    @BindView(R.id.item_passenger_flight_no_label_textView)
    public CytavexTextView flightNoLabelTextView;

    @BindView(R.id.item_passenger_return_baggage_limit_textView)
    public CytavexTextView baggageReturnLimitTextView;

    public FlightTicketPassengerInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // The item must be a PurchasedTicketPriceModel with a non-null purchasedFlightTicket,
        // passenger and flight, because all three are dereferenced without checks.
        PurchasedTicketPriceModel viewModel = (PurchasedTicketPriceModel) item;
        // Starts empty so the segment loop below can tell its first code from later ones.
        String purchasedFlightPnr = "";
        String baggageLimitText;
        Passenger passenger = viewModel.purchasedFlightTicket.passenger;
        passengerTcNoLabelTextView.setText(TextFormatter.translate("tc_no_label"));
        baggageLimitLabelTextView.setText(TextFormatter.translate("baggage_limit_label"));
        birthDateLabelTextView.setText(TextFormatter.translate("birth_date_label"));
        birthDateLabelTextView.setText(TextFormatter.translate("birth_date_label"));
        passengerTcNoLabelTextView.setText(TextFormatter.translate("tc_no_label"));
        ticketNoLabelTextView.setText(TextFormatter.translate("payment_result_ticket_no_label"));
        flightNoLabelTextView.setText(TextFormatter.translate("payment_result_flight_no_label"));
        baggageLimitLabelTextView.setText(TextFormatter.translate("baggage_limit_label"));
        fullNameTextView.setText(String.format("", passenger.firstName, passenger.lastName));
        // Converts a timestamp such as 1990-04-12T00:00:00 into 12.04.1990.
        birthDateTextView.setText(DateHelper.convertDateFormat(passenger.dateOfBirth, "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy"));
        // When there is no government ID, the row shows the passport number instead and relabels
        // the field. Only this branch overwrites the label set above.
        if (TextUtils.isEmpty(passenger.govId)) {
            passengerTcNoLabelTextView.setText(TextFormatter.translate("passport_no_dialog_label"));
            tcNoTextView.setText(passenger.passportNo);
        } else {
            tcNoTextView.setText(passenger.govId);
        }
        ticketNoTextView.setText(viewModel.purchasedFlightTicket.eticket);
        Flight returnFlight = null;

        // The departure list comes from the flight, and falls back to the model-level list when
        // the flight's list is null. The return list exists only when there is a return flight,
        // and it has no fallback.
        List<TypeValueModel<String, PassengerBaggage>> departureBaggageList = viewModel.purchasedFlightTicket.flight.passengerBaggages;
        if (viewModel.purchasedFlightTicket.returnFlight != null) {
            returnFlight = viewModel.purchasedFlightTicket.returnFlight;
        }
        List<TypeValueModel<String, PassengerBaggage>> returnBaggage =
                returnFlight != null ? returnFlight.passengerBaggages : null;
        departureBaggageList = departureBaggageList != null ? departureBaggageList : viewModel.passengerBaggages;

        String origin = "";
        String destination = "";

        List<Segment> segments = viewModel.purchasedFlightTicket.flight.segments;
        // With no segments, both codes stay empty, so the baggage texts are still built, only
        // without airports.
        if (!segments.isEmpty()) {
            origin = segments.get(0).route.origin.code;
            destination = ((Segment) CallShortcuts.fromEnd(segments, 1)).route.destination.code;
        }

        // Only the first entry of each baggage list is used as the default allowance. Its unit
        // decides below between the weight wording and the piece wording.
        PassengerBaggage defaultDepartureBaggage = null;
        if (departureBaggageList != null && !departureBaggageList.isEmpty()) {
            TypeValueModel<String, PassengerBaggage> baggage = departureBaggageList.get(0);
            defaultDepartureBaggage = baggage.value;
        }

        PassengerBaggage defaultReturnBaggage = null;
        if (returnBaggage != null && !returnBaggage.isEmpty()) {
            TypeValueModel<String, PassengerBaggage> baggage = returnBaggage.get(0);
            defaultReturnBaggage = baggage.value;
        }

        // Branch order for the outbound text: a positive passenger amount wins; otherwise no
        // default gives "-"; otherwise a weight default; otherwise a piece count above zero;
        // otherwise the carry-on text. For example, amount 0 with a piece default of 2 reaches the
        // piece branch, while amount 0 with a piece default of 0.4 rounds to 0 and falls through
        // to carry-on.
        if (passenger.departureBaggageAmount > 0) {
            // With a weight default, the passenger amount and the default amount are combined
            // through roundedSum. Otherwise the passenger amount alone is rounded and shown with
            // the kg label, even when the default counts pieces.
            if (defaultDepartureBaggage != null && defaultDepartureBaggage.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
                baggageLimitText = String.format("",
                        CallShortcuts.roundedSum(passenger.departureBaggageAmount, defaultDepartureBaggage.amount), TextFormatter.translate("kg_label"));
            } else {
                baggageLimitText = String.format("",
                        Math.round(passenger.departureBaggageAmount),
                        TextFormatter.translate("kg_label"));
            }
        } else if (defaultDepartureBaggage == null) {
            baggageLimitText = "-";
        } else if (defaultDepartureBaggage.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
            baggageLimitText = String.format("",
                    Math.round(defaultDepartureBaggage.amount),
                    TextFormatter.translate("kg_label"));
        } else if (Math.round(defaultDepartureBaggage.amount) > 0) {
            baggageLimitText = String.format("",
                    Math.round(defaultDepartureBaggage.amount),
                    TextFormatter.translate("piece_label"));
        } else {
            baggageLimitText = TextFormatter.translate("carry_on_baggage");
        }
        // Appends origin and then destination after the allowance text, and closes with ")".
        baggageLimitText = CallShortcuts.joined(baggageLimitText, "", origin, "", destination).append(")").toString();
        baggageLimitTextView.setText(baggageLimitText);


        String returnBaggageLimitText;

        // The return text follows the same branch order as the outbound one. One difference: a
        // missing return default hides the return view and leaves the text null instead of showing
        // "-".
        if (passenger.returnBaggageAmount > 0) {
            if (defaultReturnBaggage != null && defaultReturnBaggage.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
                returnBaggageLimitText = String.format("",
                        CallShortcuts.roundedSum(passenger.returnBaggageAmount, defaultReturnBaggage.amount), TextFormatter.translate("kg_label"));
            } else {
                returnBaggageLimitText = String.format("",
                        Math.round(passenger.returnBaggageAmount),
                        TextFormatter.translate("kg_label"));
            }
        } else if (defaultReturnBaggage == null) {
            baggageReturnLimitTextView.setVisibility(View.GONE);
            returnBaggageLimitText = null;
        } else if (defaultReturnBaggage.unit.equals(BaggageUnit.BAGGAGE_UNIT_WEIGHT)) {
            returnBaggageLimitText = String.format("",
                    CallShortcuts.roundedSum(passenger.returnBaggageAmount, defaultReturnBaggage.amount), TextFormatter.translate("kg_label"));
        } else if (Math.round(defaultReturnBaggage.amount) > 0) {
            returnBaggageLimitText = String.format("",
                    Math.round(defaultReturnBaggage.amount),
                    TextFormatter.translate("piece_label"));
        } else {
            returnBaggageLimitText = TextFormatter.translate("carry_on_baggage");
        }

        // Visibility is set back to VISIBLE here because an earlier bind of this same holder may
        // have hidden the view.
        if (returnBaggageLimitText != null) {
            // The return suffix swaps the codes, putting destination before origin.
            returnBaggageLimitText = CallShortcuts.joined(returnBaggageLimitText, "", destination, "", origin).append(")").toString();
            baggageReturnLimitTextView.setText(returnBaggageLimitText);
            baggageReturnLimitTextView.setVisibility(View.VISIBLE);
        }
        // Flight codes come only from the outbound flight's segments; return segments are not
        // listed.
        Flight purchasedFlight = viewModel.purchasedFlightTicket.flight;
        if (purchasedFlight != null) {
            // Join the distinct segment flight codes with ", "
            for (Segment segment : purchasedFlight.segments) {
                if (purchasedFlightPnr.isEmpty()) {
                    purchasedFlightPnr = segment.code;
                } else {
                    // A code is skipped when the joined text already contains it, so two segments
                    // both coded AB1 produce just AB1.
                    if (!purchasedFlightPnr.contains(segment.code)) {
                        purchasedFlightPnr = CallShortcuts.joined(purchasedFlightPnr, ", ").append(segment.code).toString();
                    }
                }
            }
            // If there are no segments, the view receives the empty string.
            flightNoTextView.setText(purchasedFlightPnr);
        }
    }
}
