package com.cytavex.androidside.domain.entity;

public class FlightTicketCancelResponse {
}
