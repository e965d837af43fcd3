package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * A route near the searched one (other stations of the same cities) with its journey count,
 * duration and lowest prices.
 */
public class AlternateBusRoute {
    public List<RouteLocation> origins;
    public List<RouteLocation> destinations;
    public KeyValueModel<String> durations;
    public KeyValueModelTwoType<Double, Double> prices;
    public int journeyCount;
}
