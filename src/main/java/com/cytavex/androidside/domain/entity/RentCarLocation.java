/*
 * A car rental location: its id, location and city names, and popular and last-searched flags.
 */
package com.cytavex.androidside.domain.entity;

public class RentCarLocation {
    public Integer locationId;
    public String locationName;
    public String cityName;
    public boolean isPopular;
    public boolean isLastSearched;
}
