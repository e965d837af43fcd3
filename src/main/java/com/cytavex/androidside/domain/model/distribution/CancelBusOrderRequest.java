/*
 * Cancels a bus order by code, partner id and email, stating the refund total.
 */
package com.cytavex.androidside.domain.model.distribution;

public class CancelBusOrderRequest {
    public String orderCode;
    public int partnerId;
    public String email;
    public double refundTotal;
}
