/*
 * Gson model of one policy window: a provider id, begin and due dates as strings, and the price
 * that applies.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelPolicies {

    @SerializedName("provider")
    public Long provider;
    @SerializedName("beginDate")
    public String beginDate;
    @SerializedName("dueDate")
    public String dueDate;
    @SerializedName("price")
    public HotelPriceModel price;

}
