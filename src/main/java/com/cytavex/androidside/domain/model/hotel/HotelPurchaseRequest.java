/*
 * Hotel purchase body joining activity, product and beginTransactionCode with the passenger and
 * the HotelPaymentModel.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.hotel.HotelPassenger;

public class HotelPurchaseRequest {
    public String activityId;
    public String beginTransactionCode;
    public HotelPassenger hotelPassenger;
    public HotelPaymentModel hotelPaymentModel;
    public String productId;
}
