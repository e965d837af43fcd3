package com.cytavex.androidside.domain.entity;

/**
 * Installment campaigns of the card programmes for an allocation.
 */
public class AllocateDataPaymentOption {
    public String akBankAxess;
    public String finansBankCardFinans;
    public String garantiBonus;
    public String halkBankParaf;
    public String isBankMaximum;
    public String vakifBankWorld;
}
