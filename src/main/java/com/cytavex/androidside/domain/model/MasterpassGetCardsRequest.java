/*
 * Same three token fields as the other wallet requests, and nothing else.
 */
package com.cytavex.androidside.domain.model;

/**
 * Masterpass saved-card list.
 */
public class MasterpassGetCardsRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
}
