/*
 * Hotel and offer for checkout, plus an installment-options display flag.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelCurrentOfferCheckOutResponse {
    public HotelSearchHotelResponseModel hotel;
    public HotelOffersResponseModel offer;
    public boolean showInstallmentOptions;
}
