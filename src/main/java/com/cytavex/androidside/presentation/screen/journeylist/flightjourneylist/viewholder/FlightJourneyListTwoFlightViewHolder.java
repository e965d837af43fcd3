/*
 * Fills one row of a flight-journey list that shows an outbound and a return leg. The constructor
 * binds the annotated views through ButterKnife and keeps the hosting CytavexActivity, whose
 * session supplies the airline and airport lists, the image root, passenger counts, language and
 * currency settings. bind takes a FlightListState and treats the journey's first flight as
 * outbound and its last flight as return. For each leg it fills airline, seat warning, airports,
 * times, transfers and duration. It then sets the shared promo flag, the multi-passenger total,
 * the split price with its currency symbol, and the baggage rows for both legs. Most conditional
 * views get a visibility in both branches, so a recycled holder does not keep the state of the row
 * it showed before.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.util.ImageLoadHelper;
import app.config.AppConstants;
import flight.brandedfare.text.BrandedFareFormatter;
import app.flight.list.state.FlightListState;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.CurrencyFormatter;
import app.util.TextFormatter;
import app.ui.base.BindableViewHolder;

import java.util.Locale;

/**
 * Holds the views of a two-flight row; each field is looked up by its resource id when the
 * constructor calls ButterKnife.bind, so the fields are null until then.
 */
public class FlightJourneyListTwoFlightViewHolder extends BindableViewHolder {
    @BindView(R.id.item_departure_airline_imageView)
    public CytavexImageView departureAirlineImageView;
    @BindView(R.id.item_departure_airline_name_textView)
    public CytavexTextView departureAirlineNameTextView;
    /**
     * Shows the currency symbol in the left-hand layout when the session's currency reference code
     * passes the check in bind; otherwise currencyTextView takes the symbol and this view is
     * hidden.
     */
    @BindView(R.id.item_flight_currency_textView_for_eng)
    public CytavexTextView engCurrencyTextView;
    @BindView(R.id.item_departure_seat_count_info_textView)
    public CytavexTextView departureSeatCountInfoTextView;
    @BindView(R.id.item_departure_origin_airport_code_and_time_textView)
    public CytavexTextView departureOriginAirportCodeAndTimeTextView;
    @BindView(R.id.item_departure_origin_airport_name_textView)
    public CytavexTextView departureOriginAirportNameTextView;

    @BindView(R.id.item_departure_destination_airport_code_and_time_textView)
    public CytavexTextView departureDestinationAirportCodeAndTimeTextView;
    @BindView(R.id.item_departure_destination_airport_name_textView)
    public CytavexTextView departureDestinationAirportNameTextView;
    @BindView(R.id.item_departure_transfer_count_textView)
    public CytavexTextView departureTransferCountTextView;

    @BindView(R.id.item_departure_duration_textView)
    public CytavexTextView departureDurationTextView;

    @BindView(R.id.item_return_airline_imageView)
    public CytavexImageView returnAirlineImageView;
    @BindView(R.id.item_return_airline_name_textView)
    public CytavexTextView returnAirlineNameTextView;
    @BindView(R.id.item_return_seat_count_info_textView)
    public CytavexTextView returnSeatCountInfoTextView;

    @BindView(R.id.item_return_origin_airport_code_and_time_textView)
    public CytavexTextView returnOriginAirportCodeAndTimeTextView;
    @BindView(R.id.item_return_origin_airport_name_textView)
    public CytavexTextView returnOriginAirportNameTextView;
    @BindView(R.id.item_return_destination_airport_code_and_time_textView)
    public CytavexTextView returnDestinationAirportCodeAndTimeTextView;
    @BindView(R.id.item_return_destination_airport_name_textView)
    public CytavexTextView returnDestinationAirportNameTextView;
    @BindView(R.id.item_return_transfer_count_textView)
    public CytavexTextView returnTransferCountTextView;
    @BindView(R.id.item_return_duration_textView)
    public CytavexTextView returnDurationTextView;
    @BindView(R.id.item_passenger_count_and_total_price_textView)
    public CytavexTextView passengerCountAndTotalPriceTextView;

    @BindView(R.id.item_promotion_textView)
    public CytavexTextView promotionTextView;
    @BindView(R.id.item_fraction_price_textView)
    public CytavexTextView fractionPriceTextView;
    @BindView(R.id.item_price_textView)
    public CytavexTextView priceTextView;
    /**
     * Receives the currency symbol in every branch of bind except the one that uses
     * engCurrencyTextView instead.
     */
    @BindView(R.id.item_two_flight_currency_textView)
    public CytavexTextView currencyTextView;

    @BindView(R.id.item_departure_no_baggage_container)
    public LinearLayout noBaggageDepartureLayout;
    @BindView(R.id.item_departure_no_baggage_textview)
    public CytavexTextView noBaggageDepartureTextView;
    /**
     * Outbound baggage detail block, shown only when the first outbound baggage entry has a
     * non-zero amount; noBaggageDepartureLayout is shown in its place otherwise.
     */
    @BindView(R.id.baggage_first_container)
    public LinearLayout baggageDetailLayout;

    @BindView(R.id.item_baggage_quantity_info_second_textView)
    public CytavexTextView baggageQuantitySecondText;
    @BindView(R.id.item_baggage_quantity_info_textView)
    public CytavexTextView baggageQuantityText;

    /**
     * Return-leg counterpart of baggageDetailLayout, toggled against noBaggageReturnLayout.
     */
    @BindView(R.id.baggage_second_container)
    public LinearLayout baggageDetailReturnLayout;
    @BindView(R.id.item_no_baggage_return_textView)
    public CytavexTextView noBaggageReturnTextView;
    @BindView(R.id.item_no_baggage_return_container)
    public LinearLayout noBaggageReturnLayout;

    @BindView(R.id.item_departure_label_textView)
    public CytavexTextView departureLabelTextView;
    @BindView(R.id.item_return_label_textView)
    public CytavexTextView returnLabelTextView;

    /**
     * Source of the session that bind reads for lookups, passenger counts, language and currency.
     */
    public CytavexActivity activity;

    /**
     * The item view's context must be a CytavexActivity; any other context makes the cast throw
     * ClassCastException when the holder is created.
     */
    public FlightJourneyListTwoFlightViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        activity = (CytavexActivity) itemView.getContext();
    }

    @Override
    public void bind(Object data) {

        // The adapter must pass a FlightListState here; any other type throws ClassCastException
        // before any view is touched.
        FlightListState viewModel = (FlightListState) data;

        // Static translated labels are set first. baggageQuantityText and
        // baggageQuantitySecondText are overwritten further down whenever the matching leg has a
        // non-zero baggage amount.
        baggageQuantityText.setText(TextFormatter.translate("baggage_quantity"));
        departureLabelTextView.setText(TextFormatter.translate("journey_list_item_outbound_label"));
        baggageQuantitySecondText.setText(TextFormatter.translate("baggage_quantity"));
        returnLabelTextView.setText(TextFormatter.translate("journey_list_item_return_label"));
        promotionTextView.setText(TextFormatter.translate("journey_list_promo_label"));

        FlightJourney flightJourney = viewModel.flightJourney;

        // With a single flight in the list, both variables point to the same flight and the return
        // half repeats the outbound data; an empty list throws IndexOutOfBoundsException.
        Flight departureFlight = flightJourney.flights.get(0);
        Flight returnFlight = flightJourney.flights.get(flightJourney.flights.size() - 1);

        // A leg's first segment supplies its origin, departure time, airline, seat count and promo
        // flag, while its last segment supplies the destination and arrival time, so connections
        // in between are shown only as a transfer count.
        Segment departureFirstSegment = departureFlight.segments.get(0);
        Segment departureLastSegment = departureFlight.segments.get(departureFlight.segments.size() - 1);

        Segment returnFirstSegment = returnFlight.segments.get(0);
        Segment returnLastSegment = returnFlight.segments.get(returnFlight.segments.size() - 1);

        // Base used by ImageLoadHelper to build the airline logo request for both legs.
        String imageRoot = activity.session.getParameters(AppConstants.IMAGES).parameters.get(AppConstants.PARTNER_SMALL);

        // Airlines are matched on the marketing airline of each leg's first segment; a null result
        // is handled below by hiding the logo and name.
        Airline departureOperatorAirline = DateFormatter.findAirline(departureFirstSegment.marketingAirline, activity.session.airlines);
        Airline returnOperatorAirline = DateFormatter.findAirline(returnFirstSegment.marketingAirline, activity.session.airlines);
        Airport departureOriginAirport = DateFormatter.findAirport(departureFirstSegment.route.origin.code, activity.session.airports);
        Airport departureDestinationAirport = DateFormatter.findAirport(departureLastSegment.route.destination.code, activity.session.airports);
        Airport returnOriginAirport = DateFormatter.findAirport(returnFirstSegment.route.origin.code, activity.session.airports);
        Airport returnDestinationAirport = DateFormatter.findAirport(returnLastSegment.route.destination.code, activity.session.airports);

        String departureDate = DateHelper.convertIsoToTime(departureFirstSegment.route.departure);
        String arrivalDate = DateHelper.convertIsoToTime(departureLastSegment.arrival);

        String returnDepartureDate = DateHelper.convertIsoToTime(returnFirstSegment.route.departure);
        String returnArrivalDate = DateHelper.convertIsoToTime(returnLastSegment.arrival);

        // The net price feeds only the multi-passenger total label; the large price display uses
        // the sum from BrandedFareFormatter instead.
        Double flightPrice = flightJourney.price.net;

        // INVISIBLE rather than GONE keeps the logo and name space reserved, so the rest of the
        // row does not shift when the airline is unknown.
        if (departureOperatorAirline == null) {
            departureAirlineImageView.setVisibility(View.INVISIBLE);
            departureAirlineNameTextView.setVisibility(View.INVISIBLE);
        } else {
            departureAirlineImageView.setVisibility(View.VISIBLE);
            departureAirlineNameTextView.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(departureOperatorAirline.id, imageRoot, "", departureAirlineImageView);
            // The name is upper-cased with the English locale so the result does not depend on the
            // device's locale rules.
            departureAirlineNameTextView.setText(departureOperatorAirline.name.toUpperCase(Locale.ENGLISH));
        }

        // The low-seat warning appears only below 9 seats: with 4 seats the translated pattern is
        // formatted with 4 and shown, while 9 or more hides the view.
        if (departureFirstSegment.availableSeats < 9) {
            departureSeatCountInfoTextView.setVisibility(View.VISIBLE);
            String seatCountText = TextFormatter.translate("journey_list_last_seat_count_label");

            try {
                departureSeatCountInfoTextView.setText(String.format(seatCountText, departureFirstSegment.availableSeats));
            } catch (Exception e) {

            }

        } else {
            departureSeatCountInfoTextView.setVisibility(View.GONE);
        }

        departureOriginAirportCodeAndTimeTextView.setText(String.format("", departureOriginAirport.iataCode, departureDate));
        // When the airport name contains the translated replacement text, every occurrence of it
        // is removed. Names without it are shown unchanged, and the same rule applies to all four
        // airport name views.
        departureOriginAirportNameTextView.setText(departureOriginAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? departureOriginAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : departureOriginAirport.name);
        departureDestinationAirportCodeAndTimeTextView.setText(String.format("", departureDestinationAirport.iataCode, arrivalDate));
        departureDestinationAirportNameTextView.setText(departureDestinationAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? departureDestinationAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : departureDestinationAirport.name);

        // Transfers equal segments minus one: a leg of 3 segments shows 2 transfers, and a direct
        // leg of 1 segment hides the view.
        if (departureFlight.segments.size() > 1) {
            departureTransferCountTextView.setVisibility(View.VISIBLE);
            departureTransferCountTextView.setText(String.format(TextFormatter.translate("journey_list_transfer_count_label"), departureFlight.segments.size() - 1));
        } else {
            departureTransferCountTextView.setVisibility(View.GONE);
        }

        // The leg's stored duration is formatted as a whole; it is not recomputed from segment
        // times.
        departureDurationTextView.setText(DateFormatter.formatDuration(departureFlight.duration));

        // The return leg repeats the outbound steps on its own first and last segments, with the
        // same null-airline and fewer-than-9-seats rules.
        if (returnOperatorAirline == null) {
            returnAirlineImageView.setVisibility(View.INVISIBLE);
            returnAirlineNameTextView.setVisibility(View.INVISIBLE);
        } else {
            returnAirlineImageView.setVisibility(View.VISIBLE);
            returnAirlineNameTextView.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(returnOperatorAirline.id, imageRoot, "", returnAirlineImageView);
            returnAirlineNameTextView.setText(returnOperatorAirline.name.toUpperCase(Locale.ENGLISH));
        }

        if (returnFirstSegment.availableSeats < 9) {
            returnSeatCountInfoTextView.setVisibility(View.VISIBLE);
            String seatCountText = TextFormatter.translate("journey_list_last_seat_count_label");
            try {
                returnSeatCountInfoTextView.setText(String.format(seatCountText, returnFirstSegment.availableSeats));
            } catch (Exception e) {

            }

        } else {
            returnSeatCountInfoTextView.setVisibility(View.GONE);
        }

        returnOriginAirportCodeAndTimeTextView.setText(String.format("", returnOriginAirport.iataCode, returnDepartureDate));
        returnOriginAirportNameTextView.setText(returnOriginAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? returnOriginAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : returnOriginAirport.name);
        returnDestinationAirportCodeAndTimeTextView.setText(String.format("", returnDestinationAirport.iataCode, returnArrivalDate));
        returnDestinationAirportNameTextView.setText(returnDestinationAirport.name.contains(TextFormatter.translate("journey_list_airport_replacement_text")) ? returnDestinationAirport.name.replace(TextFormatter.translate("journey_list_airport_replacement_text"), "") : returnDestinationAirport.name);

        if (returnFlight.segments.size() > 1) {
            returnTransferCountTextView.setVisibility(View.VISIBLE);
            returnTransferCountTextView.setText(String.format(TextFormatter.translate("journey_list_transfer_count_label"), returnFlight.segments.size() - 1));
        } else {
            returnTransferCountTextView.setVisibility(View.GONE);
        }

        returnDurationTextView.setText(DateFormatter.formatDuration(returnFlight.duration));

        // A single promo label covers the whole row, shown when the first segment of either leg is
        // flagged.
        if (departureFirstSegment.promo || returnFirstSegment.promo) {
            promotionTextView.setVisibility(View.VISIBLE);
        } else {
            promotionTextView.setVisibility(View.GONE);
        }

        // Counts are summed across passenger entries: two entries with values 2 and 1 give 3
        // passengers.
        int passengerCount = 0;
        for (FlightJourneyPassenger passenger : activity.session.flightJourneyPassengers) {
            passengerCount += passenger.value;
        }

        // With more than one passenger, the label combines that count with the formatted net
        // price; a single passenger hides it.
        if (passengerCount > 1) {
            passengerCountAndTotalPriceTextView.setVisibility(View.VISIBLE);
            passengerCountAndTotalPriceTextView.setText(String.format(TextFormatter.translate("journey_list_total_price_label"), passengerCount, CurrencyFormatter.formatCurrency(flightPrice)));
        } else {
            passengerCountAndTotalPriceTextView.setVisibility(View.GONE);
        }

        // The summed journey price is formatted and then split on a separator chosen from the app
        // language into the integer part and the fraction part. For example, "1234.56" split on
        // the dot gives "1234" and "56". Reading values[1] requires the formatted string to
        // contain that separator.
        String formatedPrice = CurrencyFormatter.formatMaybeRounded(BrandedFareFormatter.sumJourneyPrices(flightJourney), false);
        String[] values;
        if (activity.session.selectedAppLanguage.equals(""))
            values = formatedPrice.split("\\.");
        else
            values = formatedPrice.split("\\,");

        String decimalValue = values[0];

        String floatValue;
        if (activity.session.selectedAppLanguage.equals(""))
            floatValue = "" + values[1];
        else
            floatValue = "" + values[1];

        // When the symbol does not belong on the right, the currency reference code picks which of
        // the two currency views shows it, and the other is hidden. When the symbol belongs on the
        // right, currencyTextView gets the symbol and neither view's visibility is changed.
        if (!activity.session.activeLanguage.currenciesSymbolOnRight) {
            if (!activity.session.currencyReferenceCode.equals("") && !activity.session.currencyReferenceCode.equals("")) {
                engCurrencyTextView.setVisibility(View.VISIBLE);
                engCurrencyTextView.setText(activity.session.currencySymbol);
                priceTextView.setText(decimalValue);
                fractionPriceTextView.setText(floatValue);
                currencyTextView.setVisibility(View.GONE);
            } else {
                currencyTextView.setVisibility(View.VISIBLE);
                currencyTextView.setText(activity.session.currencySymbol);
                priceTextView.setText(decimalValue);
                fractionPriceTextView.setText(floatValue);
                engCurrencyTextView.setVisibility(View.GONE);
            }
        } else {
            priceTextView.setText(decimalValue);
            fractionPriceTextView.setText(floatValue);
            currencyTextView.setText(activity.session.currencySymbol);
        }

        // Baggage comes from the first passenger baggage entry of each leg only, and intValue
        // truncates: 23.5 becomes 23. An empty baggage list throws IndexOutOfBoundsException.
        Double departureBaggageAmount = departureFlight.passengerBaggages.get(0).value.amount;
        int departureBaggageAmountInInt = departureBaggageAmount.intValue();
        int departureListSize = departureFlight.passengerBaggages.size();


        // With more than one baggage entry, the text carries both the amount and the entry count.
        // For example, 20 and 3 go into the quantity label, while a single entry uses the kilogram
        // pattern with the amount alone.
        String baggageDetailText = departureListSize > 1 ? String.format(TextFormatter.translate("baggage_quantity_label"), departureBaggageAmountInInt, departureListSize) :
                String.format(TextFormatter.translate("baggage_quantity_kg"), departureBaggageAmountInInt);

        Double returnBaggageAmount = returnFlight.passengerBaggages.get(0).value.amount;
        int returnBaggageAmountInInt = returnBaggageAmount.intValue();

        int returnListSize = returnFlight.passengerBaggages.size();

        String returnFlightBaggageText = returnListSize > 1 ? String.format(TextFormatter.translate("baggage_quantity_label"), returnBaggageAmountInInt, returnListSize) :
                String.format(TextFormatter.translate("baggage_quantity_kg"), returnBaggageAmountInInt);


        // The Double amount is unboxed and compared with zero. A non-zero amount shows the detail
        // block with the computed text, and zero shows the carry-on message instead.
        if (departureBaggageAmount != 0) {
            noBaggageDepartureLayout.setVisibility(View.GONE);
            baggageDetailLayout.setVisibility(View.VISIBLE);
            baggageQuantityText.setText(baggageDetailText);


        } else {
            noBaggageDepartureLayout.setVisibility(View.VISIBLE);
            noBaggageDepartureTextView.setText(TextFormatter.translate("carry_on_baggage"));
            baggageDetailLayout.setVisibility(View.GONE);
        }

        // The return leg follows the same rule using its own first baggage entry and its own
        // computed text.
        if (returnBaggageAmount != 0) {
            baggageDetailReturnLayout.setVisibility(View.VISIBLE);
            noBaggageReturnLayout.setVisibility(View.GONE);
            baggageQuantitySecondText.setText(returnFlightBaggageText);

        } else {
            noBaggageReturnLayout.setVisibility(View.VISIBLE);
            noBaggageReturnTextView.setText(TextFormatter.translate("carry_on_baggage"));
            baggageDetailReturnLayout.setVisibility(View.GONE);
        }


    }
}
