/*
 * Current-offer checkout request: order code, record id and a HotelSearchRequest.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelCurrentOfferCheckOutRequest {
    public String orderCode;
    public String recordId;
    public HotelSearchRequest searchHotelRequest;
}
