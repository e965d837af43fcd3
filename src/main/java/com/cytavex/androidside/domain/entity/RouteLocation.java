package com.cytavex.androidside.domain.entity;

/**
 * One end of a route summary: the location id and its name.
 */
public class RouteLocation {
    public int locationId;
    public String name;
}
