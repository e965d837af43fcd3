/*
 * Theme with icon, name and external id strings.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelProductInfoThemesResponseModel {
    public String icon;
    public String name;
    public String externalId;
}
