package com.cytavex.androidside.domain.model;

import java.util.List;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;

/**
 * Answer of flight/purchase and flight/purchasestatus.
 */
public class FlightPurchaseResponse {
    public boolean success;
    public boolean completed;
    public String message;
    public String orderCode;
    public String orderStatus;
    public String popStatus;
    public List<PurchasedFlightTicket> tickets;
}
