/*
 * Sales contract request: document type, installment count, order date, one traveller, and the
 * transaction, activity, hotel, offer and order codes.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.hotel.Traveller;

public class HotelSalesContractRequest {
    public String beginTransactionCode;
    public int documentType;
    public String hotelActivityCode;
    public String hotelExternalId;
    public String hotelOfferId;
    public String hotelOrderCode;
    public int installment;
    public String orderDate;
    public Traveller traveller;
}
