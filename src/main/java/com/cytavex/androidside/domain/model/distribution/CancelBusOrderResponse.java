/*
 * Cancellation reply: status text, success flag, refund total and message.
 */
package com.cytavex.androidside.domain.model.distribution;

public class CancelBusOrderResponse {
    public String status;
    public boolean isSuccess;
    public double refundTotal;
    public String message;
}
