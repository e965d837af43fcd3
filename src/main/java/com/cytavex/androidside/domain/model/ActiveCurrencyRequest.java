/*
 * Request for the active currencies, carrying only a type string.
 */
package com.cytavex.androidside.domain.model;

public class ActiveCurrencyRequest {
    public String type;

    public ActiveCurrencyRequest(String type) {
        this.type = type;
    }
}
