package com.cytavex.androidside.domain.entity;

/**
 * A baggage allowance: amount in the unit (weight or piece) and the cabin bag dimension.
 */
public class PassengerBaggage {
    public String unit;
    public double amount;
    public String dimension;

    public PassengerBaggage(String unit, double amount) {
        this.unit = unit;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
