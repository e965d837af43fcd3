package com.cytavex.androidside.domain.entity;

/** A seat (1 for fares without a seat map) and its price, for the upsell offers. */
public class PassengerSeat {
    public Integer seat;
    public Double price;

    public PassengerSeat(Integer seat, Double price) {
        this.seat = seat;
        this.price = price;
    }
}
