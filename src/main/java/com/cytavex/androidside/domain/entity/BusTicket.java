package com.cytavex.androidside.domain.entity;

/**
 * One passenger's ticket of a bus order: who sits where, what a refund returns, and what the
 * ticket allows (opening, changing).
 */
public class BusTicket {
    public String fullName;
    public String seatNumber;
    public String currency;
    public Double refundableAmount;
    public boolean forceOpen;
    public boolean hasUpsell;
    public boolean openTicketAvailable;
    public boolean changeTicketAvailable;
}
