package com.cytavex.androidside.domain.model;

/**
 * Links the wallet's cards to this client.
 */
public class MasterpassLinkCardToClientRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
}
