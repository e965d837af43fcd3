package com.cytavex.androidside.domain.entity;

public class BusTicketOrderResponse {
    public String orderCode;
    public String origin;
    public String destination;
    public String departure;
    public VoucherModel usedCoupon;
}
