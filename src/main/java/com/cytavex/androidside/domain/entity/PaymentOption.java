package com.cytavex.androidside.domain.entity;

/**
 * A way to pay (card, third party ...).
 */
public class PaymentOption {
    public int id;
    public String type;

    public PaymentOption() {
    }

    public PaymentOption(String type) {
        this.type = type;
    }

    public PaymentOption(int id, String type) {
        this.id = id;
        this.type = type;
    }
}
