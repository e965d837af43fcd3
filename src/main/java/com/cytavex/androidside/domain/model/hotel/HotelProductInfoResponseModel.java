/*
 * Hotel product info: id, name, address lines and street, city, type, stars, nearest city centre,
 * themes, geo locations and per-season content.
 */
package com.cytavex.androidside.domain.model.hotel;

import java.util.List;

public class HotelProductInfoResponseModel {
    public Address address;
    public City city;
    public List<HotelProductInfoGeoBaseLocationsResponseModel> geoBasedLocations;
    public HotelType hotelType;
    public String id;
    public String name;
    public NearestCityCenter nearestCityCenter;
    public List<Season> seasons;
    public Double stars;
    public List<HotelProductInfoThemesResponseModel> themes;

    public static class Address {
        public List<String> addressLines;
        public String street;
    }

    public static class City {
        public String name;
    }

    /**
     * Each season carries its own themes, facility categories, photos and text categories,
     * separate from the top-level themes list.
     */
    public static class Season {
        public List<HotelThemes> themes;
        public List<HotelFacilityCategories> hotelFacilityCategories;
        public List<HotelSeasonsMediaFiles> mediaFiles;
        public List<HotelSeasonsTextCategoriesResponseModel> textCategories;
    }
}
