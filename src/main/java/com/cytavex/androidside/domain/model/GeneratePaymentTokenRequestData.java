/*
 * Wraps the user data for payment token generation; the constructor sets this single field.
 */
package com.cytavex.androidside.domain.model;

import com.cytavex.androidside.domain.entity.GeneratePaymentTokenUserData;

public class GeneratePaymentTokenRequestData {
    public GeneratePaymentTokenUserData userData;

    public GeneratePaymentTokenRequestData(GeneratePaymentTokenUserData userData) {
        this.userData = userData;
    }
}
