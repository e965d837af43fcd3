/*
 * Search price; amount defaults to 0.0, while discount may stay null.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityPriceResponseModel {
    public Double amount = 0.0;
    public String currency;
    public Double discount;
    public double discountRatio;
    public double fakeAmount;
}
