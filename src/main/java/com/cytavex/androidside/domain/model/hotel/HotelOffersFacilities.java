/*
 * Room offer facility given as icon and name strings.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelOffersFacilities {
    public String icon;
    public String name;
}
