/*
 * Card-registration request that holds the on-screen input widgets for the card number and CVV,
 * and the terms checkbox, rather than their text; expiry month and year are plain ints.
 */
package com.cytavex.androidside.domain.model;

import android.widget.CheckBox;
import pelriren.masterpass.attributes.MasterPassEditText;

/**
 * Saves a new card in the wallet.
 */
public class MasterpassRegisterCardRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
    /**
     * Keeping the widget itself means the request holds a view reference for as long as the
     * request lives.
     */
    public MasterPassEditText cardNumberEditText;
    public int expMonth;
    public int expYear;
    public String cardName;
    public String cardHolderName;
    public MasterPassEditText cvvEditText;
    public CheckBox termsAndConditions;

    /**
     * Sets every field except tokenRequestData, paymentToken and referenceNo, which it leaves null
     * for the caller to fill.
     */
    public MasterpassRegisterCardRequest(MasterPassEditText cardNumberEditText, int expMonth, int expYear, String cardName,
                                         String cardHolderName, MasterPassEditText cvvEditText, CheckBox termsAndConditions) {
        this.cardNumberEditText = cardNumberEditText;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cardName = cardName;
        this.cardHolderName = cardHolderName;
        this.cvvEditText = cvvEditText;
        this.termsAndConditions = termsAndConditions;
    }
}
