/*
 * A bus location with an int id, a name and a long name.
 */
package com.cytavex.androidside.domain.entity;

public class BusLocation {
    public int id;
    public String name;
    public String longName;
}
