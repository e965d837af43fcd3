/*
 * Availability search reply: available hotels, unavailable ones and the searched hotel, plus
 * facility, theme and badge lists, location highlights, nights, search id and expiry, and cache
 * and recommendation flags.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelSearchAvabilityResponseModel {
    public String checkInDate;
    public String checkOut;
    public String checkOutDate;
    public List<HotelSearchAvabilityBadges> hotelBadges;
    public List<HotelFacilities> hotelFacilities;
    public List<HotelSearchAvabilityThemes> hotelThemes;
    public boolean isCachedResponse;
    public boolean isRecommendation;
    public List<HotelLocationHighlights> locationHighlights;
    public int night;
    public String searchExpireOn;
    public List<HotelSearchHotelResponseModel> searchHotel;
    public String searchId;
    /**
     * A single hotel, kept apart from the searchHotel list.
     */
    public HotelSearchHotelResponseModel searchingHotel;
    public List<HotelSearchHotelResponseModel> unavailableSearchHotel;
}
