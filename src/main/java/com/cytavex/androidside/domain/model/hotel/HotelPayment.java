/*
 * Hotel payment details with a nullable terminal id.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelPayment {
    public HotelSubPayment payment;
    public Integer terminalId;
}
