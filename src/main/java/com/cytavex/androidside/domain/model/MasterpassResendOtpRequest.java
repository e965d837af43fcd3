/*
 * Resend request built from the reference number only; tokenRequestData stays null until it is
 * set.
 */
package com.cytavex.androidside.domain.model;

/**
 * Sends the one-time password again.
 */
public class MasterpassResendOtpRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String referenceNo;

    public MasterpassResendOtpRequest(String referenceNo) {
        this.referenceNo = referenceNo;
    }
}
