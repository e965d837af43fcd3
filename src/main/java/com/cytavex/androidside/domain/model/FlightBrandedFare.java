package com.cytavex.androidside.domain.model;

/**
 * A branded fare colour of the parameters: fare index and background.
 */
public class FlightBrandedFare {
    public String FareIndex;
    public String Background;
}
