/*
 * Names one bus ticket by PNR, contact e-mail and phone, partner id and passenger id.
 */
package com.cytavex.androidside.domain.entity;

public class CancelBusTicket {
    public String pnr;
    public String email;
    public String phoneNumber;
    public int partnerId;
    public long passengerId;
}
