/*
 * One saved journey alert: its id, an empty flag, partner id, station names, departure time and
 * minimum seat count.
 */
package com.cytavex.androidside.domain.model;

public class JourneyAlertsResponse {
    public int id;
    public boolean isEmpty;
    public int partnerId;
    public String originStationName;
    public String destinationStationName;
    public String departureTime;
    public int minimumSeatCount;
}
