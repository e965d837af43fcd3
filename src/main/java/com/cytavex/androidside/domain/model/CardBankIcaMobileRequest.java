package com.cytavex.androidside.domain.model;

/**
 * Request of the bank ICA of a card BIN for an installment count.
 */
public class CardBankIcaMobileRequest {
    public String binNumber;
    public int installmentCount;
}
