package com.cytavex.androidside.domain.entity;

/**
 * A passenger of an allocation: type, price and included baggage.
 */
public class AllocatePassenger {
    public String type;
    public String indexName;
    public FlightPassengerPrice price;
    public PassengerBaggage baggage;
    public PassengerBaggage returnBaggage;
}
