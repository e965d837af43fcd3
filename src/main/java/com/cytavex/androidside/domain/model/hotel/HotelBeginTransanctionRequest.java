/*
 * Starts a hotel transaction from activity, hotel, offer and order ids plus culture and currency
 * strings.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelBeginTransanctionRequest {
    public String activityId;
    public String culture;
    public String currency;
    public String hotelId;
    public String offerId;
    public String orderCode;
}
