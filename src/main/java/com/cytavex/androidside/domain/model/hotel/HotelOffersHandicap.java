/*
 * Offer handicap as an int type code and a string value.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelOffersHandicap {
    public int type;
    public String value;
}
