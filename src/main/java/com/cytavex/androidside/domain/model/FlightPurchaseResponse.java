package com.cytavex.androidside.domain.model;

import java.util.List;
import com.cytavex.androidside.domain.entity.PurchasedFlightTicket;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;

/**
 * Answer of flight/purchase and flight/purchasestatus. When the bank asks for a further step,
 * request names it (the same form as a hotel purchase answer).
 */
public class FlightPurchaseResponse {
    public boolean success;
    public boolean completed;
    public String message;
    public String orderCode;
    public String orderStatus;
    public String popStatus;
    public List<PurchasedFlightTicket> tickets;
    public long terminalId;
    public HotelPurchaseResponse.Request request;
}
