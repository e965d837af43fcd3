/*
 * Gson model of a search query: the term, a culture string, a product type and a suggestion flag,
 * all nullable.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

public class HotelSearchTermRequest {
    @SerializedName("term")
    public String term;
    @SerializedName("culture")
    public String culture;
    @SerializedName("productType")
    public Integer productType;
    @SerializedName("isSuggestion")
    public Boolean isSuggestion;
}
