package com.cytavex.androidside.domain.model;

import pelriren.masterpass.results.PurchaseResult;

/**
 * Reply of the Masterpass Purchase call.
 */
public class MasterpassPurchaseResponse extends MasterpassResponse {
    public PurchaseResult purchaseResult;
}
