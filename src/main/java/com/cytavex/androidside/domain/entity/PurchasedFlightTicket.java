package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * A ticket a flight purchase issued: passenger, flights, PNR and state.
 */
public class PurchasedFlightTicket {
    public Passenger passenger;
    public Flight flight;
    public Flight returnFlight;
    public String pnr;
    public String eticket;
    public String state;
    public List<KeyValueModelTwoType<String, Airport>> airports;
}
