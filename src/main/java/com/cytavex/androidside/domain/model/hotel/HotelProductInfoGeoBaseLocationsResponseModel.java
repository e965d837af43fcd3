/*
 * Geo location name with its level number.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelProductInfoGeoBaseLocationsResponseModel {
    public int level;
    public String name;
}
