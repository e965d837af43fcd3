/*
 * A location name together with its coordinates.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelLocationHighlights {
    public HotelGeoLocation geoLocation;
    public String locationName;
}
