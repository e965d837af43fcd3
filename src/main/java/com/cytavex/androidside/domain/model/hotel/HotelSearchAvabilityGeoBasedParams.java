/*
 * Search filter by geo id and an int location type.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityGeoBasedParams {
    public int geoId;
    public int locationType;
}
