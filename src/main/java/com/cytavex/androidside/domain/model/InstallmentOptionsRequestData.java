/*
 * The three constructors chain, each adding fields on top of the last; any field not passed keeps
 * its default.
 */
package com.cytavex.androidside.domain.model;

/**
 * Request of the installment options of a card BIN for an amount.
 */
public class InstallmentOptionsRequestData {
    public boolean isMasterpass;
    public long binNumber;
    public double amount;
    public Long productId;

    public InstallmentOptionsRequestData(long binNumber, double amount) {
        this.binNumber = binNumber;
        this.amount = amount;
    }

    /**
     * Passes the BIN and amount on to the first constructor, so productId is the only field it
     * sets itself; with the two-argument form productId stays null.
     */
    public InstallmentOptionsRequestData(long binNumber, double amount, Long productId) {
        this(binNumber, amount);
        this.productId = productId;
    }

    /**
     * For example, (true, 123456, 100.0, 7L) runs both other constructors and then sets
     * isMasterpass to true; with the other forms it stays false.
     */
    public InstallmentOptionsRequestData(boolean isMasterpass, long binNumber, double amount, Long productId) {
        this(binNumber, amount, productId);
        this.isMasterpass = isMasterpass;
    }
}
