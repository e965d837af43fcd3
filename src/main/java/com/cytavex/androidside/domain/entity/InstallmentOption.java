package com.cytavex.androidside.domain.entity;

/**
 * An installment choice of a card: count, amounts and terminal.
 */
public class InstallmentOption {
    public int installmentCount;
    public double installmentAmount;
    public double totalAmount;
    public long terminalId;
}
