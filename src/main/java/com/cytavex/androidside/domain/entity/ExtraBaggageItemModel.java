/*
 * An extra baggage option kept as public fields. Five of them have getters that return the field
 * unchanged; baggage and price have no getter and are read directly.
 */
package com.cytavex.androidside.domain.entity;

/**
 * An extra baggage option the passengers can buy.
 */
public class ExtraBaggageItemModel {
    public double amount;
    public String unitOfMeasure;
    /**
     * Nothing here ties price to amount times unitPrice; each value is stored as it is set.
     */
    public double unitPrice;
    public String passengerRefs;
    public boolean isReturn;
    public PassengerBaggage baggage;
    public double price;

    public double getAmount() {
        return amount;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getPassengerRefs() {
        return passengerRefs;
    }

    public boolean isReturn() {
        return isReturn;
    }
}
