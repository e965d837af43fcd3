/*
 * Holds one MuttasRequestValue entry as public fields. The constructor sets only ticketCount, so
 * the texts stay null and the flags false until a caller fills them. unitPrice here is text,
 * unlike the double unitPrice of MuttasStops.
 */
package com.cytavex.androidside.domain.entity;

public class MuttasRequestValue {
    public String airportName;
    public String stopLocation;
    public int ticketCount;
    public boolean isTowardsAirport;
    public String iataCode;
    public String airportCode;
    public boolean isForReturnFlight;
    public String departureTime;
    public String stopCode;
    public String unitPrice;
    public boolean validationControl;
    public boolean quantityValidationControl;

    public MuttasRequestValue(int ticketCount) {
        this.ticketCount = ticketCount;
    }
}
