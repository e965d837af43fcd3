package com.cytavex.androidside.domain.entity;

/**
 * The payment of a flight purchase: a third-party payment id or a card.
 */
public class FlightPurchasePayment {
    public Integer thirdPartyId;
    public PurchasePaymentCard card;

    public FlightPurchasePayment(Integer thirdPartyId, PurchasePaymentCard card) {
        this.thirdPartyId = thirdPartyId;
        this.card = card;
    }
}
