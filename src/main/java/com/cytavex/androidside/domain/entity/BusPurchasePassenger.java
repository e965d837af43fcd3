package com.cytavex.androidside.domain.entity;

/** A passenger of a bus purchase, on the journey it travels. */
public class BusPurchasePassenger {
    public Passenger passenger;
    public long journeyId;

    public BusPurchasePassenger(Passenger passenger, long journeyId) {
        this.passenger = passenger;
        this.journeyId = journeyId;
    }
}
