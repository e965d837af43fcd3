/*
 * One hotel filter, given as a type and a value, both strings.
 */
package com.cytavex.androidside.domain.entity.hotel.payment;

public class HotelFiltersModel {
    public String filterType;
    public String filterValue;
}
