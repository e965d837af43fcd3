/*
 * The document type wanted, the flight allocation code, and the passengers the document is drawn
 * up for.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;
import com.cytavex.androidside.domain.entity.Passenger;

/**
 * Request of flight/salescontract.
 */
public class FlightSalesContractRequest {
    public String documentType;
    public String flightAllocationCode;
    public List<Passenger> flightPassengers;
}
