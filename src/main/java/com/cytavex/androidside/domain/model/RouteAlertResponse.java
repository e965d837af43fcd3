/*
 * Route alert: id, origin and destination names, departure time, minimum seat count and an isEmpty
 * flag.
 */
package com.cytavex.androidside.domain.model;

public class RouteAlertResponse {
    public boolean isEmpty;
    public long id;
    public String originLocationName;
    public String destinationLocationName;
    public String departureTime;
    public int minimumSeatCount;
}
