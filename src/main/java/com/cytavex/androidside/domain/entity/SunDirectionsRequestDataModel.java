/*
 * Request data for the sun directions of a journey: origin and destination ids, the journey
 * duration and the departure date, all set by the one constructor.
 */
package com.cytavex.androidside.domain.entity;

public class SunDirectionsRequestDataModel {
    public long originId;
    public long destinationId;
    public String duration;
    public String departureDate;

    public SunDirectionsRequestDataModel(long originId, long destinationId, String duration, String departureDate) {
        this.originId = originId;
        this.destinationId = destinationId;
        this.duration = duration;
        this.departureDate = departureDate;
    }
}
