package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * An airport transfer offered with a flight leg: the airport, the direction, the departure, the
 * stops on offer and how many passengers may ride. isSpinnerSelected and isQuantityZero hold the
 * state of the form on screen.
 */
public class MuttasRepoValue {
    public String airportName;
    public String airportIataCode;
    public String partnerAirportCode;
    public boolean isTowardsAirport;
    public boolean isForReturnFlight;
    public String departureTime;
    public List<MuttasStops> stops;
    public int muttasPassengerCount;
    public boolean isSpinnerSelected;
    public boolean isQuantityZero;
}
