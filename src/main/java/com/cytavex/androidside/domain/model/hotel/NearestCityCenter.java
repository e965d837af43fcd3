/*
 * Data holder for a geo point, a location name, a distance in kilometres and three display flags.
 */
package com.cytavex.androidside.domain.model.hotel;

public class NearestCityCenter {
    public HotelGeoLocation geoLocation;
    public boolean isCityCenter;
    public boolean isShowCityCenterPin;
    public boolean isShowCityCenterDistanceInfo;
    public String locationName;
    public double distanceKm;
}
