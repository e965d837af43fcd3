/*
 * Offer request: search, product and offer ids, stay dates, culture, currency, and whether room
 * info is wanted.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelOffersRequestModel {
    public String checkInDate;
    public String checkOutDate;
    public String culture;
    public String currency;
    public boolean getRoomInfo;
    public String offerId;
    public String productId;
    public String searchId;
}
