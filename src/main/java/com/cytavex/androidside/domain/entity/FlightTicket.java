package com.cytavex.androidside.domain.entity;

public class FlightTicket {
    public String orderCode;
}
