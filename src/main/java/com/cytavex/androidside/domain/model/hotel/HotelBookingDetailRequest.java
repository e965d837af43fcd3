/*
 * Hotel booking detail request keyed by a single bkgNumber string.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelBookingDetailRequest {
    public String bkgNumber;
}
