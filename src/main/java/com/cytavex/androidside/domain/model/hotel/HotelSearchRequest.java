/*
 * Hotel search request sharing room and geo parameter types with the availability request, adding
 * nationality, a nullable geoId, untyped location-based params, and flags to disable the response
 * cache and to search for checkout.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelSearchRequest {
    public String checkInDate;
    public String checkOutDate;
    public String culture;
    public String currency;
    public boolean disableResponseCache;
    public boolean findRecommendation;
    public boolean forCheckout;
    public List<HotelSearchAvabilityGeoBasedParams> geoBasedParams;
    public Integer geoId;
    public List<String> hotelIds;
    public Object locationBasedSearchParams;
    public String nationality;
    public int priceCalculationType;
    public HotelSearchAvabilityRoomParamsRequestModel roomParams;
    public int searchType;
    public List<Integer> themeIds;
}
