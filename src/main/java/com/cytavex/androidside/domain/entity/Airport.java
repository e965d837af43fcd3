package com.cytavex.androidside.domain.entity;

/**
 * An airport of the flight search answer, with the city (location) it serves.
 */
public class Airport {
    public long id;
    public String iataCode;
    public String name;
    public Location location;
}
