/*
 * Latitude and longitude of a hotel as doubles.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelGeoLocation {
    public double latitude;
    public double longitude;
}
