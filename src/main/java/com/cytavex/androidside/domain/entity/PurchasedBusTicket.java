package com.cytavex.androidside.domain.entity;

/** One ticket of a bus purchase: its passenger and PNR code. */
public class PurchasedBusTicket {
    public Passenger passenger;
    public String pnrCode;
}
