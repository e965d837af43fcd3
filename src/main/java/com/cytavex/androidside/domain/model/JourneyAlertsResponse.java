package com.cytavex.androidside.domain.model;

public class JourneyAlertsResponse {
    public int partnerId;
    public String originStationName;
    public String destinationStationName;
    public String departureTime;
    public int minimumSeatCount;
}
