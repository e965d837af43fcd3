/*
 * Holds one public string id and has no behaviour.
 */
package com.cytavex.androidside.domain.model.hotel;

public class HotelThemes {
    public String id;
}
