/*
 * Holds a single integer payment type and nothing else.
 */
package com.cytavex.androidside.domain.model.hotel;

public class PaymentOptions {
    public int paymentType;
}
