/*
 * A flight location holding text ids and codes, long location and city ids, and a domestic flag.
 */
package com.cytavex.androidside.domain.entity;

public class FlightLocation {
    public String id;
    public String code;
    public String locationName;
    public String shortName;
    public boolean isDomestic;
    public String longName;
    public long locationID;
    public long cityID;
    public String airportCode;
}
