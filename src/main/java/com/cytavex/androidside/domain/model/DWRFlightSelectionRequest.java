/*
 * Describes the chosen flight for reporting: direction, domestic flag, cabin class, airline,
 * currency, dates and time, airports with their ids and names, duration, price, segment and
 * transfer stations.
 */
package com.cytavex.androidside.domain.model;

import com.google.gson.annotations.SerializedName;
import com.cytavex.androidside.domain.entity.Airport;
import java.util.ArrayList;
import java.util.List;

/**
 * A flight choice sent to datawarehouse/selectflightjourney.
 */
public class DWRFlightSelectionRequest {
    public boolean isReturn;
    public boolean isDomestic;
    /**
     * "class" is a Java keyword, so the field is named _class and Gson writes it under "class".
     */
    @SerializedName("class")
    public String _class;
    public int airlineId;
    public String airlineName;
    public String currency;
    public String departureDate;
    public String departureTime;
    public String returnDate;
    public Airport orgPort;
    public Airport destPort;
    public long originId;
    public String originName;
    public long destinationId;
    public String destinationName;
    public int duration;
    public Double price;
    public String ticketSegment;
    /**
     * Starts as an empty list rather than null, so a flight with no transfers still sends an empty
     * list unless the field is set to null.
     */
    public List<Long> transferStations = new ArrayList<>();
}
