package com.cytavex.androidside.domain.entity;

import java.util.ArrayList;
import java.util.List;

/** Times, places and prices of a bus journey (dates as yyyy-MM-dd'T'HH:mm:ss). */
public class Journey {
    public String origin;
    public String destination;
    public String departure;
    public String arrival;
    public String duration;
    public String description;
    public String currency;
    public Double internetPrice;
    public Double originalPrice;
    public boolean isSegmented;
    public JourneyPolicy policy;
    public List<JourneyStop> stops = new ArrayList<>();
}
