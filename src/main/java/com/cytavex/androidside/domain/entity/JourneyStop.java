/*
 * A stop of a bus journey, flagged when it is the origin or the destination.
 */
package com.cytavex.androidside.domain.entity;

public class JourneyStop {
    public String station;
    public String name;
    public boolean isOrigin;
    public boolean isDestination;
}
