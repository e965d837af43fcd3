/*
 * Gson model of a hotel listing: identity, stars, location codes and coordinates, display data,
 * scores, themes, facilities and nested addresses.
 */
package com.cytavex.androidside.domain.entity.hotel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelModel {
    @SerializedName("id")
    public long id;
    @SerializedName("externalId")
    public String externalId;
    /**
     * The primitive longs here (star, state, town, city) read as 0 when their keys are missing.
     */
    @SerializedName("star")
    public long star;
    @SerializedName("type")
    public String type;
    @SerializedName("active")
    public boolean active;
    @SerializedName("state")
    public long state;
    @SerializedName("town")
    public long town;
    @SerializedName("city")
    public long city;
    /**
     * Boxed unlike town and city, so a missing district is null instead of 0.
     */
    @SerializedName("district")
    public Integer district;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("country")
    public String country;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("name")
    public String name;
    @SerializedName("showCasePhoto")
    public String showCasePhoto;
    @SerializedName("creationTime")
    public String creationTime;
    @SerializedName("updateTime")
    public String updateTime;
    /**
     * rating is a primitive and defaults to 0.0, while averageScore and commentCount are boxed and
     * stay null when absent.
     */
    @SerializedName("rating")
    public double rating;
    @SerializedName("averageScore")
    public Double averageScore;
    @SerializedName("commentCount")
    public Integer commentCount;
    @SerializedName("hotelCode")
    public String hotelCode;
    @SerializedName("b2CUrl")
    public String b2CUrl;
    /**
     * The element type is Object, so Gson builds a map, list, string or Double for each item; the
     * list stays null if the key is missing.
     */
    @SerializedName("hotelTheme")
    public List<Object> hotelTheme = null;
    @SerializedName("hotelFacility")
    public List<Object> hotelFacility = null;
    @SerializedName("address")
    public List<HotelAddressModel> address;

}
