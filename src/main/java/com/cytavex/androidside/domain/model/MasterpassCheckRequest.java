package com.cytavex.androidside.domain.model;

/**
 * Masterpass account check; token and reference come from generatePaymentToken.
 */
public class MasterpassCheckRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
}
