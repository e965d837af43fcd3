package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * Flights on the searched bus route, shown as one row above the bus journeys.
 */
public class FlightJourneySummary {
    public List<RouteLocation> origins;
    public List<RouteLocation> destinations;
    public KeyValueModel<String> durations;
    public KeyValueModelTwoType<Double, Double> prices;
    public int journeyCount;
    public FlightLocation originLocation;
    public FlightLocation destinationLocation;
}
