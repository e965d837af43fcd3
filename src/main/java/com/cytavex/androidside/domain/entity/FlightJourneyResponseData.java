package com.cytavex.androidside.domain.entity;

import java.util.List;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;

/**
 * Answer of flight/getjourneys: outbound and return journeys, and the airlines and airports they name.
 */
public class FlightJourneyResponseData {
    public FlightJourneyRequestData request;
    public List<FlightJourney> outboundJourneys;
    public List<FlightJourney> returnJourneys;
    public List<KeyValueModelTwoType<String, Airline>> airlines;
    public List<KeyValueModelTwoType<String, Airport>> airports;
}
