package com.cytavex.androidside.domain.entity;

/**
 * The card of a purchase: type ("Card", "Token" ...), number, expiry and security code, or a Masterpass card.
 */
public class PurchasePaymentCard {
    public String type;
    public String number;
    public String expiration;
    public String securityCode;
    public PaymentCardMasterpass masterpass;

    public PurchasePaymentCard() {
    }

    public PurchasePaymentCard(String type) {
        this.type = type;
    }

    public PurchasePaymentCard(String type, PaymentCardMasterpass masterpass) {
        this.type = type;
        this.masterpass = masterpass;
    }
}
