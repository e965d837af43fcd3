package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * A flight journey the search found: its flights (outbound, and return in a package), class, price and provider.
 */
public class FlightJourney {
    public String id;
    public String classType;
    public String currency;
    public String provider;
    public FlightPassengerPrice price;
    public List<Flight> flights;
    public List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices;
}
