package com.cytavex.androidside.domain.entity;

/**
 * The branded fare bought for a flight ticket, outbound or return, with its baggage allowance.
 */
public class PassengerBrandedFare {
    public String brandName;
    public String brandedFareCode;
    public String departureDate;
    public int index;
    public boolean isReturn;
    public int baggageUnit;
    public double baggageAmount;
}
