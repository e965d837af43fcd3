package com.cytavex.androidside.domain.model;

import java.util.List;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.KeyValueModel;

/**
 * Request of flight/getjourneys and flight/allocateflight: the searched places, dates and passengers, and for an allocation the picked journeys and branded fares.
 */
public class FlightJourneyRequestData {
    public String originId;
    public String destinationId;
    public long originLocation;
    public long destinationLocation;
    public String departureDate;
    public String returnDate;
    public List<FlightJourneyPassenger> passengers;
    public List<String> selectedJourneyIds;
    public List<KeyValueModel> brandedFares;
}
