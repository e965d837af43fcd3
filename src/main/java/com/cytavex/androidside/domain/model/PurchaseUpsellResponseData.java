package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.UpsellOffer;

/**
 * The outcome of one extra bought with a ticket: the offer (key) and whether its sale went
 * through (value).
 */
public class PurchaseUpsellResponseData {
    public UpsellOffer key;
    public Result value;

    public static class Result {
        public boolean success;
        public String state;
    }
}
