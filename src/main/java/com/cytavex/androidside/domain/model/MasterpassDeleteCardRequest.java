package com.cytavex.androidside.domain.model;

/**
 * Deletes a saved card by its name.
 */
public class MasterpassDeleteCardRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
    public String cardName;

    public MasterpassDeleteCardRequest(String cardName) {
        this.cardName = cardName;
    }
}
