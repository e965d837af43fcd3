/*
 * Theme with a nullable id, a name and a filteractive flag.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelSearchAvabilityThemes {
    public Integer id;
    public String name;
    public boolean filteractive;
}
