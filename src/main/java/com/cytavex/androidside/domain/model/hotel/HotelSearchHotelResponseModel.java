/*
 * One hotel in search results: identity, address, city, coordinates, stars, scores and comment
 * count, photo, badges, facility and theme ids, offers, payment options, travellers, nights,
 * quota, rank, and disable and search flags.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelSearchHotelResponseModel {
    /**
     * Capitalised, unlike the other fields; it holds badge ids, while badgeList holds the full
     * badges.
     */
    public List<Integer> BadgeIds;
    public String address;
    public Double averageScore;
    public String averageScoreColor;
    public String averageScoreText;
    public List<HotelSearchAvabilityBadges> badgeList;
    public String checkInDate;
    public String checkOutDate;
    public int commentCount;
    public List<Integer> facilityIds;
    public List<HotelSearchAvabilityGeoBasedLocations> geoBasedLocations;
    public GeoCity geoCity;
    public HotelGeoLocation geoLocation;
    public HotelType hotelType;
    public String id;
    public boolean isDisableHotel;
    public boolean isSearchHotel;
    public String name;
    public int night;
    public List<HotelSearchAvabilityOffersResponseModel> offers;
    public List<PaymentOptions> paymentOptions;
    public String photoUrl;
    public int quota;
    /**
     * Stars and rank are Integer, so they may be null, unlike commentCount, night and quota.
     */
    public Integer stars;
    public List<Integer> themeIds;
    public List<HotelSearchAvabilityThemes> themes;
    public Travellers travellers;
    public Integer rank;

    public static class GeoCity {
        public String id;
        public String name;
    }

    public static class Travellers {
        public int adult;
        public int child;
    }
}
