/*
 * Hotel facility with an icon, a nullable id, a name and a filteractive flag.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelFacilities {
    public String icon;
    public Integer id;
    public String name;
    public boolean filteractive;
}
