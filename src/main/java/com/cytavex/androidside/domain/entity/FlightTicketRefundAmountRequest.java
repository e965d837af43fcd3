/*
 * Carries only the flight PNR of a refund amount request.
 */
package com.cytavex.androidside.domain.entity;

public class FlightTicketRefundAmountRequest {
    public String pnr;

    public FlightTicketRefundAmountRequest(String pnr) {
        this.pnr = pnr;
    }
}
