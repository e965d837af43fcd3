/*
 * Gson model of a price with its currency; amount, discount and fakeAmount are boxed Doubles that
 * stay null when absent.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelPriceModel {
    @SerializedName("currency")
    public String currency;
    @SerializedName("discount")
    public Double discount;
    @SerializedName("amount")
    public Double amount;
    @SerializedName("fakeAmount")
    public Double fakeAmount;
}
