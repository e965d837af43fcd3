package com.cytavex.androidside.domain.entity;

/**
 * Where and when a flight segment departs: the departure time and the two airports.
 */
public class Route {
    public String departure;
    public Origin origin;
    public Destination destination;
}
