package com.cytavex.androidside.domain.entity;

public class FlightTicketRefundAmountResponse {
    public double priceTotal;
    public double penaltyTotal;
    public double refundTotal;
}
