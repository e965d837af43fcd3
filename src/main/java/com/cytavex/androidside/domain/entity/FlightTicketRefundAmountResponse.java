/*
 * Price, penalty and refund totals of a flight order, with its passengers.
 */
package com.cytavex.androidside.domain.entity;

public class FlightTicketRefundAmountResponse {
    public double priceTotal;
    public double penaltyTotal;
    public double refundTotal;
    public java.util.List<Passenger> passengers;
}
