/*
 * Holds a bought flight order: the journey, its tickets and prices, the final price, any used
 * coupon and the branded fare of each passenger. The airlines and airports lists pair a text key
 * with each Airline and Airport.
 */
package com.cytavex.androidside.domain.entity;

import java.util.List;

public class FlightTicket {
    public String orderCode;
    public Integer consumerId;
    public FlightJourney journey;
    public List<PurchasedFlightTicket> tickets;
    public List<FlightPassengerPrice> prices;
    public double finalPrice;
    public VoucherModel usedCoupon;
    public List<PassengerBrandedFare> passengerBrandedFares;
    public List<KeyValueModelTwoType<String, Airline>> airlines;
    public List<KeyValueModelTwoType<String, Airport>> airports;
}
