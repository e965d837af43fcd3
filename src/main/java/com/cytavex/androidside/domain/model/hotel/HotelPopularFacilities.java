/*
 * Popular facility with an icon, a nullable id and a name.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelPopularFacilities {
    public String icon;
    public Integer id;
    public String name;
}
