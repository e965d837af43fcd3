package com.cytavex.androidside.domain.entity;

/** A passenger of the journey, for the terms of use text. */
public class BusPassengersForTerms {
    public String journeyID;
    public Passenger passenger;
}
