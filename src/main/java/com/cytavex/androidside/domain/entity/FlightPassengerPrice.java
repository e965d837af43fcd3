package com.cytavex.androidside.domain.entity;

/**
 * A price split into base fare, tax and service fee, and the net total.
 */
public class FlightPassengerPrice {
    public double base;
    public double tax;
    public double fee;
    public double net;
}
