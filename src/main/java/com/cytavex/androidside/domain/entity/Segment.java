package com.cytavex.androidside.domain.entity;

/**
 * One leg of a flight: its route, flight code, airlines, class, times and free seats.
 */
public class Segment {
    public Route route;
    public String arrival;
    public String code;
    public String classCode;
    public String duration;
    public String marketingAirline;
    public String operatingAirline;
    public String providerAirlineCode;
    public int availableSeats;
    public boolean promo;
}
