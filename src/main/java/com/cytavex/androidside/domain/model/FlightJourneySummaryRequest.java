package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.BusJourneysRequestDataModel;

/** Asks for the flights on the searched bus route, shown above the bus list. */
public class FlightJourneySummaryRequest {
    public BusJourneysRequestDataModel data;

    public FlightJourneySummaryRequest(BusJourneysRequestDataModel data) {
        this.data = data;
    }
}
