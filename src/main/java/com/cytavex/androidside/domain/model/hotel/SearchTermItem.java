/*
 * Data holder for one search result: several string ids and names, an item group type, latitude
 * and longitude as doubles, a listing flag, and int type and url fields.
 */
package com.cytavex.androidside.domain.model.hotel;

public class SearchTermItem {
    public String externalId;
    public String hotelId;
    public String hotelName;
    public String id;
    public String name;
    public int itemGroupType;
    public double latitude;
    public double longitude;
    public boolean newHotelSearchListing;
    public int type;
    public int url;
}
