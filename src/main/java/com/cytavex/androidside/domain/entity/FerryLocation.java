/*
 * A ferry location with a text id and short, long and location names.
 */
package com.cytavex.androidside.domain.entity;

public class FerryLocation {
    public String id;
    public String shortName;
    public String longName;
    public String locationName;
}
