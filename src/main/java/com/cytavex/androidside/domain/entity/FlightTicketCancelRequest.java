/*
 * Carries a flight PNR and a refund total for a cancel request; the constructor sets both.
 */
package com.cytavex.androidside.domain.entity;

public class FlightTicketCancelRequest {
    public String pnr;
    public double refundTotal;

    public FlightTicketCancelRequest(String pnr, double refundTotal) {
        this.pnr = pnr;
        this.refundTotal = refundTotal;
    }
}
