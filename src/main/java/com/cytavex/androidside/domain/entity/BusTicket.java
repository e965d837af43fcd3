package com.cytavex.androidside.domain.entity;

/**
 * One passenger's ticket of a bus order: who sits where, what a refund returns, and what the
 * ticket allows (opening, changing).
 */
public class BusTicket {
    public String fullName;
    public Integer seatNumber;
    public String currency;
    public Double refundableAmount;
    public boolean forceOpen;
    public boolean hasUpsell;
    public boolean openTicketAvailable;
    public boolean changeTicketAvailable;
    public boolean isPassengerAlreadySaved;
    public long id;
    public int partnerId;
    public String pnrCode;
    public String origin;
    public String destination;
    public String departure;
    public Boolean gender;
    public String govId;
    public String passportNo;
    public String nationality;
    public String hesCode;
    public String email;
    public String phone;
    public String state;
    public String infoText;
    public String loyalty;
    public Double price;
    public boolean isCancelled;
    public boolean isOpened;
    public boolean isTransferred;
    public boolean hasTransferred;
    public boolean isOrderCancellable;
    public boolean cancelTicketAvailable;
    public boolean hasCancellationInsurance;
    public boolean isBrandedFare;
    public boolean isDynamic;
    /** Set by the list: the order holds this one ticket only. */
    public boolean isJustOne;
    /** Set by the list: how many tickets the order holds. */
    public int size;
}
