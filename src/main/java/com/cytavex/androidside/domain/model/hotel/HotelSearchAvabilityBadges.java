/*
 * Badge with an int id and a name.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityBadges {
    public int id;
    public String name;
}
