package com.cytavex.androidside.domain.entity;

import com.cytavex.androidside.domain.entity.hotel.GeoLocation;

import java.util.List;

/**
 * One hotel of the cross-sell banner; an empty item (isEmpty) stands for the "search hotels" cell.
 */
public class ListBannerHotelItemModel {
    public String id;
    public String name;
    public String address;
    public String photoUrl;
    public double price;
    public double starts;
    public double averageScore;
    public String averageScoreColor;
    public List<GeoLocation> geoBasedLocations;
    public String locationName;
    public int adultCount;
    public int nightCount;
    public boolean isEmpty;

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
