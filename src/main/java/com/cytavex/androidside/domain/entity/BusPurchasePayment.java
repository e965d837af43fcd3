package com.cytavex.androidside.domain.entity;

/** The payment of a bus purchase: a terminal (third-party) id or a card. */
public class BusPurchasePayment {
    public Integer thirdPartyId;
    public PurchasePaymentCard card;

    public BusPurchasePayment(Integer thirdPartyId, PurchasePaymentCard card) {
        this.thirdPartyId = thirdPartyId;
        this.card = card;
    }
}
