package com.cytavex.androidside.domain.model;

/**
 * The bank ICA of a card.
 */
public class CardBankIcaMobileResponse {
    public String bankIca;
}
