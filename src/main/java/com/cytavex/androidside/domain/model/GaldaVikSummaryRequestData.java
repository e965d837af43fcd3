package com.cytavex.androidside.domain.model;

/**
 * Request of the bus journeys on a flight route, shown as alternatives in the flight list.
 */
public class GaldaVikSummaryRequestData {
    public String originId;
    public String destinationId;
    public String departureDate;

    public GaldaVikSummaryRequestData(String originId, String destinationId, String departureDate) {
        this.originId = originId;
        this.destinationId = destinationId;
        this.departureDate = departureDate;
    }
}
