package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

/**
 * Availability search request: stay dates, culture, currency, room parameters, geo parameters,
 * hotel ids, a name and a search term item, theme ids, and int codes for search type and price
 * calculation.
 */
public class HotelSearchAvabilityRequestModel {
    public String checkInDate;
    public String checkOutDate;
    public String culture;
    public String currency;
    public boolean findRecommendation;
    public List<HotelSearchAvabilityGeoBasedParams> geoBasedParams;
    public List<String> hotelIds;
    public String name;
    public int priceCalculationType;
    public HotelSearchAvabilityRoomParamsRequestModel roomParams;
    public SearchTermItem searchTermItem;
    public int searchType;
    public List<Integer> themeIds;
}
