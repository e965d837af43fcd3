/*
 * Whether cancelling is allowed, and a refund total that may be null.
 */
package com.cytavex.androidside.domain.model.distribution;

public class CancellationConditionResponse {
    public boolean isCancelAllowed;
    public Double refundTotal;
}
