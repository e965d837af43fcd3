/*
 * Wraps the msisdn text; the constructor sets it.
 */
package com.cytavex.androidside.domain.entity;

public class GeneratePaymentTokenUserData {
    public String msisdn;

    public GeneratePaymentTokenUserData(String msisdn) {
        this.msisdn = msisdn;
    }
}
