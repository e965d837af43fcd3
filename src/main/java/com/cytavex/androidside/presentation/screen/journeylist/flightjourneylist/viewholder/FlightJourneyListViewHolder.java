/*
 * Holds the views of a one-flight row in the flight journey list and binds a FlightListState to
 * them. Butter Knife fills each annotated field from its item_ id. bind then casts the untyped
 * model, takes the journey's first flight and picks out that flight's first and last segments.
 */
package com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.ui.base.BindableViewHolder;
import app.flight.list.state.FlightListState;

public class FlightJourneyListViewHolder extends BindableViewHolder {

    /**
     * The ids here match the two-flight binding's departure set without the departure_ part, plus
     * the promotion, passenger-and-total and price views.
     */
    @BindView(R.id.item_airline_imageView)
    public CytavexImageView airlineImageView;

    @BindView(R.id.item_airline_name_textView)
    public CytavexTextView airlineNameTextView;

    @BindView(R.id.item_seat_count_info_textView)
    public CytavexTextView seatCountInfoTextView;

    @BindView(R.id.item_origin_airport_code_and_time_textView)
    public CytavexTextView originAirportCodeAndTimeTextView;

    @BindView(R.id.item_origin_airport_name_textView)
    public CytavexTextView originAirportNameTextView;

    @BindView(R.id.item_transfer_count_textView)
    public CytavexTextView transferCountTextView;

    @BindView(R.id.item_duration_textView)
    public CytavexTextView durationTextView;

    @BindView(R.id.item_destination_airport_code_and_time_textView)
    public CytavexTextView destinationAirportCodeAndTimeTextView;

    @BindView(R.id.item_destination_airport_name_textView)
    public CytavexTextView destinationAirportNameTextView;

    @BindView(R.id.item_promotion_textView)
    public CytavexTextView promotionTextView;

    @BindView(R.id.item_passenger_count_and_total_price_textView)
    public CytavexTextView passengerCountAndTotalPriceTextView;

    @BindView(R.id.item_price_textView)
    public CytavexTextView priceTextView;

    @Override
    public void bind(Object model) {
        // The model must be a FlightListState, or the cast throws ClassCastException.
        FlightListState flightListState = (FlightListState) model;
        // Only index 0 is read, so any later flights in the journey are ignored, and an empty
        // flights list fails here.
        Flight flight = flightListState.flightJourney.flights.get(0);

        // Origin comes from index 0 and destination from size() - 1. For a single-segment flight
        // both refer to the same segment, and an empty list fails at the first get.
        Segment originSegmentOfFlight = flight.segments.get(0);
        Segment destinationSegmentOfFlight = flight.segments.get(flight.segments.size() - 1) ;
        throw null;
    }

    protected FlightJourneyListViewHolder() {
        super(null);
    }
}
