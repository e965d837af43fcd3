/*
 * Purchase request naming a saved card, an integer amount and the order number, plus optional
 * installment data; the constructors leave the three token fields null.
 */
package com.cytavex.androidside.domain.model;

/**
 * Pays an order with a saved card.
 */
public class MasterpassPurchaseRequest {
    public GeneratePaymentTokenRequestData tokenRequestData;
    public String paymentToken;
    public String referenceNo;
    public String cardName;
    public int amount;
    public String orderNo;
    public int installmentPrice;
    public String installmentId;

    /**
     * Without installments, installmentPrice stays 0 and installmentId stays null.
     */
    public MasterpassPurchaseRequest(String cardName, int amount, String orderNo) {
        this.cardName = cardName;
        this.amount = amount;
        this.orderNo = orderNo;
    }

    /**
     * Delegates to the three-argument constructor, then adds the installment choice.
     */
    public MasterpassPurchaseRequest(String cardName, int amount, String orderNo, int installmentPrice, String installmentId) {
        this(cardName, amount, orderNo);
        this.installmentPrice = installmentPrice;
        this.installmentId = installmentId;
    }
}
