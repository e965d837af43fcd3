/*
 * Pairs a passenger type text with an int value; the constructor sets both.
 */
package com.cytavex.androidside.domain.entity;

public class FlightJourneyPassenger {
    public String type;
    public int value;

    public FlightJourneyPassenger(String type, int value) {
        this.type = type;
        this.value = value;
    }
}
