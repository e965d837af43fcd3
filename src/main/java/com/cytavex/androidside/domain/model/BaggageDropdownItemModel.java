package com.cytavex.androidside.domain.model;

/**
 * A row of the extra baggage dropdown: its label, price label, price and amount.
 */
public class BaggageDropdownItemModel {
    public String text;
    public String priceText;
    public Double price;
    public Double amount;

    public BaggageDropdownItemModel(String text, String priceText, Double price, Double amount) {
        this.text = text;
        this.priceText = priceText;
        this.price = price;
        this.amount = amount;
    }

    public String getText() {
        return text;
    }

    public String getPriceText() {
        return priceText;
    }

    public Double getPrice() {
        return price;
    }

    public Double getAmount() {
        return amount;
    }
}
