package com.cytavex.androidside.domain.model;

/**
 * Updates the wallet user (user id or phone number).
 */
public class MasterpassUpdateUserRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
    public String userValue;
    public boolean isValueUserIdOrMsisdn;
}
