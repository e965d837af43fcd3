package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityPriceResponseModel {
    public Double amount;
    public String currency;
    public Double discount;
    public double discountRatio;
    public double fakeAmount;
}
