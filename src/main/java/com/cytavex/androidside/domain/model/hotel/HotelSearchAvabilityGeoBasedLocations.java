/*
 * Geo location with a nullable id, a level, a name and provider location ids.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelSearchAvabilityGeoBasedLocations {
    public Integer id;
    public int level;
    public String name;
    public List<Integer> providerLocations;
}
