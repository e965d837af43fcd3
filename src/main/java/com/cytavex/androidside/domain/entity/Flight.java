package com.cytavex.androidside.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One direction of a journey: its segments, duration, fares, prices and baggage.
 */
public class Flight {
    public String id;
    public String purchaseCode;
    public String duration;
    public List<Segment> segments = new ArrayList<>();
    public List<BrandedFare> brandedFares;
    public List<TypeValueModel<String, FlightPassengerPrice>> passengerPrices;
    public List<TypeValueModel<String, PassengerBaggage>> passengerBaggages;
}
