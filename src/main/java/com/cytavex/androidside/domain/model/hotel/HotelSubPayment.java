/*
 * Hotel payment method: a type, raw card number, expiry and security code fields, and a saved
 * PaymentCardMasterpass; the constructors set only type and card.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.PaymentCardMasterpass;

public class HotelSubPayment {
    public String type;
    public String number;
    public String expiration;
    public String securityCode;
    public PaymentCardMasterpass card;

    public HotelSubPayment() {
    }

    public HotelSubPayment(String type) {
        this.type = type;
    }

    public HotelSubPayment(String type, PaymentCardMasterpass card) {
        this.type = type;
        this.card = card;
    }
}
