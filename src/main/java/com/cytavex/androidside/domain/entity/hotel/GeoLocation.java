/*
 * Gson model of a named location with a level and the ids of its provider locations; every field
 * is nullable.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoLocation {
    @SerializedName("id")
    public Integer id;
    @SerializedName("providerLocations")
    public List<Integer> providerLocations;
    @SerializedName("name")
    public String name;
    @SerializedName("level")
    public Integer level;
}
