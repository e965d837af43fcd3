package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import java.util.List;

/** Answer of bus/purchase and bus/purchasestatus. A pending 3-D Secure sale carries the terminal step in request. */
public class BusPurchaseResponseData {
    public boolean success;
    public boolean completed;
    public String message;
    public String orderCode;
    public String orderStatus;
    public String posStatus;
    public long terminalId;
    public HotelPurchaseResponse.Request request;
    public List<PurchasedBusTicket> tickets;
}
