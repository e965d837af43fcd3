package com.cytavex.androidside.domain.entity;

/**
 * The branded fare bought for a flight ticket, outbound or return, with its baggage allowance.
 */
public class PassengerBrandedFare extends BrandedFare {
    public boolean isReturn;
    public int baggageUnit;
    public double baggageAmount;
}
