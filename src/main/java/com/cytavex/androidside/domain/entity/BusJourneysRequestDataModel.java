/*
 * Carries the origin and destination ids and the departure date text for a bus journeys request;
 * the constructor sets all three fields.
 */
package com.cytavex.androidside.domain.entity;

public class BusJourneysRequestDataModel {
    public long originId;
    public long destinationId;
    public String departureDate;

    public BusJourneysRequestDataModel(long originId, long destinationId, String departureDate) {
        this.originId = originId;
        this.destinationId = destinationId;
        this.departureDate = departureDate;
    }
}
