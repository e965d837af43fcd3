/*
 * Pairs the wallet input field with a reference number; the constructor sets both and leaves
 * tokenRequestData null, and there is no payment token field at all.
 */
package com.cytavex.androidside.domain.model;

import pelriren.masterpass.attributes.MasterPassEditText;

/**
 * Checks the one-time password typed in editText.
 */
public class MasterpassValidateTransactionRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public MasterPassEditText editText;
    public String referenceNo;

    public MasterpassValidateTransactionRequest(MasterPassEditText editText, String referenceNo) {
        this.editText = editText;
        this.referenceNo = referenceNo;
    }
}
