/*
 * Connects a FlightJourneyListTwoFlightViewHolder to the views of its inflated item layout,
 * following the Butter Knife Unbinder contract. The constructor finds each required child of
 * source by resource id, casts it to the requested widget class and stores it in a public field of
 * the holder. unbind later sets those same fields back to null. Construction comes first, and
 * unbind may succeed only once per binding, because a second call finds target already cleared and
 * throws.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

public class FlightJourneyListTwoFlightViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder while the binding is live; a null value marks the binding as already
     * released.
     */
    public FlightJourneyListTwoFlightViewHolder target;

    /**
     * Each findRequiredViewAsType call throws if the id is absent from source or the view is not
     * of the given class. The quoted string names the field in that error, so a layout edit that
     * removes or retypes any of these views fails here at construction instead of leaving a null
     * field.
     */
    public FlightJourneyListTwoFlightViewHolder_ViewBinding(FlightJourneyListTwoFlightViewHolder target, View source) {
        this.target = target;

        // Departure leg views. The return block further down repeats the same nine roles with
        // item_return_ ids, so the layout must contain both copies.
        target.departureAirlineImageView = Utils.findRequiredViewAsType(source, R.id.item_departure_airline_imageView, "field 'departureAirlineImageView'", CytavexImageView.class);
        target.departureAirlineNameTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_airline_name_textView, "field 'departureAirlineNameTextView'", CytavexTextView.class);
        target.departureSeatCountInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_seat_count_info_textView, "field 'departureSeatCountInfoTextView'", CytavexTextView.class);
        target.departureOriginAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_origin_airport_code_and_time_textView, "field 'departureOriginAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.departureOriginAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_origin_airport_name_textView, "field 'departureOriginAirportNameTextView'", CytavexTextView.class);
        target.departureTransferCountTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_transfer_count_textView, "field 'departureTransferCountTextView'", CytavexTextView.class);
        target.departureDurationTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_duration_textView, "field 'departureDurationTextView'", CytavexTextView.class);
        target.departureDestinationAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_destination_airport_code_and_time_textView, "field 'departureDestinationAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.departureDestinationAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_destination_airport_name_textView, "field 'departureDestinationAirportNameTextView'", CytavexTextView.class);
        target.returnAirlineImageView = Utils.findRequiredViewAsType(source, R.id.item_return_airline_imageView, "field 'returnAirlineImageView'", CytavexImageView.class);
        target.returnAirlineNameTextView = Utils.findRequiredViewAsType(source, R.id.item_return_airline_name_textView, "field 'returnAirlineNameTextView'", CytavexTextView.class);
        target.returnSeatCountInfoTextView = Utils.findRequiredViewAsType(source, R.id.item_return_seat_count_info_textView, "field 'returnSeatCountInfoTextView'", CytavexTextView.class);
        target.returnOriginAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_return_origin_airport_code_and_time_textView, "field 'returnOriginAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.returnOriginAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_return_origin_airport_name_textView, "field 'returnOriginAirportNameTextView'", CytavexTextView.class);
        target.returnTransferCountTextView = Utils.findRequiredViewAsType(source, R.id.item_return_transfer_count_textView, "field 'returnTransferCountTextView'", CytavexTextView.class);
        target.returnDurationTextView = Utils.findRequiredViewAsType(source, R.id.item_return_duration_textView, "field 'returnDurationTextView'", CytavexTextView.class);
        target.returnDestinationAirportCodeAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.item_return_destination_airport_code_and_time_textView, "field 'returnDestinationAirportCodeAndTimeTextView'", CytavexTextView.class);
        target.returnDestinationAirportNameTextView = Utils.findRequiredViewAsType(source, R.id.item_return_destination_airport_name_textView, "field 'returnDestinationAirportNameTextView'", CytavexTextView.class);
        // These price and promotion views are shared by both legs: one promotion text, one
        // passenger count and total text, and the price split into a whole part and a fraction
        // part.
        target.promotionTextView = Utils.findRequiredViewAsType(source, R.id.item_promotion_textView, "field 'promotionTextView'", CytavexTextView.class);
        target.passengerCountAndTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_passenger_count_and_total_price_textView, "field 'passengerCountAndTotalPriceTextView'", CytavexTextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.item_price_textView, "field 'priceTextView'", CytavexTextView.class);
        target.fractionPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_fraction_price_textView, "field 'fractionPriceTextView'", CytavexTextView.class);
        // Two currency views come from unrelated ids, one of them the _for_eng variant. Both are
        // required here, whichever one the holder ends up showing.
        target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.item_two_flight_currency_textView, "field 'currencyTextView'", CytavexTextView.class);
        target.engCurrencyTextView = Utils.findRequiredViewAsType(source, R.id.item_flight_currency_textView_for_eng, "field 'engCurrencyTextView'", CytavexTextView.class);
        // Departure baggage views: a no-baggage container with its text, and a detail container
        // with a quantity text. The detail ids use the baggage_first_ prefix rather than a
        // departure prefix.
        target.noBaggageDepartureLayout = Utils.findRequiredViewAsType(source, R.id.item_departure_no_baggage_container, "field 'noBaggageDepartureLayout'", LinearLayout.class);
        target.noBaggageDepartureTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_no_baggage_textview, "field 'noBaggageDepartureTextView'", CytavexTextView.class);
        target.baggageDetailLayout = Utils.findRequiredViewAsType(source, R.id.baggage_first_container, "field 'baggageDetailLayout'", LinearLayout.class);
        target.baggageQuantityText = Utils.findRequiredViewAsType(source, R.id.item_baggage_quantity_info_textView, "field 'baggageQuantityText'", CytavexTextView.class);
        // Return baggage counterparts, matched by baggage_second_ and the _second quantity id.
        target.noBaggageReturnLayout = Utils.findRequiredViewAsType(source, R.id.item_no_baggage_return_container, "field 'noBaggageReturnLayout'", LinearLayout.class);
        target.noBaggageReturnTextView = Utils.findRequiredViewAsType(source, R.id.item_no_baggage_return_textView, "field 'noBaggageReturnTextView'", CytavexTextView.class);
        target.baggageDetailReturnLayout = Utils.findRequiredViewAsType(source, R.id.baggage_second_container, "field 'baggageDetailReturnLayout'", LinearLayout.class);
        target.baggageQuantitySecondText = Utils.findRequiredViewAsType(source, R.id.item_baggage_quantity_info_second_textView, "field 'baggageQuantitySecondText'", CytavexTextView.class);
        // Looked up only to require that these views exist; they are not stored on the target
        CytavexImageView iconBaggage = Utils.findRequiredViewAsType(source, R.id.item_baggage_icon, "field 'iconBaggage'", CytavexImageView.class);
        CytavexImageView iconSecondBaggage = Utils.findRequiredViewAsType(source, R.id.item_baggage_icon_second, "field 'iconSecondBaggage'", CytavexImageView.class);
        // Leg label views, bound after the baggage icon lookups.
        target.departureLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_departure_label_textView, "field 'departureLabelTextView'", CytavexTextView.class);
        target.returnLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_return_label_textView, "field 'returnLabelTextView'", CytavexTextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable for the field clearing below, after
        // this.target has been set to null.
        FlightJourneyListTwoFlightViewHolder target = this.target;
        // A repeated unbind lands here, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detached before the fields are cleared, so the binding stops referencing the holder as
        // soon as the check has passed.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, in the same order. The two baggage
        // icons need no clearing because they were never stored.
        target.departureAirlineImageView = null;
        target.departureAirlineNameTextView = null;
        target.departureSeatCountInfoTextView = null;
        target.departureOriginAirportCodeAndTimeTextView = null;
        target.departureOriginAirportNameTextView = null;
        target.departureTransferCountTextView = null;
        target.departureDurationTextView = null;
        target.departureDestinationAirportCodeAndTimeTextView = null;
        target.departureDestinationAirportNameTextView = null;
        target.returnAirlineImageView = null;
        target.returnAirlineNameTextView = null;
        target.returnSeatCountInfoTextView = null;
        target.returnOriginAirportCodeAndTimeTextView = null;
        target.returnOriginAirportNameTextView = null;
        target.returnTransferCountTextView = null;
        target.returnDurationTextView = null;
        target.returnDestinationAirportCodeAndTimeTextView = null;
        target.returnDestinationAirportNameTextView = null;
        target.promotionTextView = null;
        target.passengerCountAndTotalPriceTextView = null;
        target.priceTextView = null;
        target.fractionPriceTextView = null;
        target.currencyTextView = null;
        target.engCurrencyTextView = null;
        target.noBaggageDepartureLayout = null;
        target.noBaggageDepartureTextView = null;
        target.baggageDetailLayout = null;
        target.baggageQuantityText = null;
        target.noBaggageReturnLayout = null;
        target.noBaggageReturnTextView = null;
        target.baggageDetailReturnLayout = null;
        target.baggageQuantitySecondText = null;
        target.departureLabelTextView = null;
        target.returnLabelTextView = null;
    }
}
