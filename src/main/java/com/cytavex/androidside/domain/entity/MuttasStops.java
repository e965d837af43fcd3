package com.cytavex.androidside.domain.entity;

/**
 * A stop of an airport transfer line: where it is, its partner code, its journey and the price of
 * one ticket to or from it.
 */
public class MuttasStops {
    public String location;
    public String partnerCode;
    public String journeyCode;
    public double unitPrice;
}
