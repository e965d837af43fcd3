package com.cytavex.androidside.domain.entity;

import java.util.List;

/**
 * Installment campaigns of the card programmes for an allocation.
 */
public class AllocateDataPaymentOption {
    public List<InstallmentOption> akBankAxess;
    public List<InstallmentOption> finansBankCardFinans;
    public List<InstallmentOption> garantiBonus;
    public List<InstallmentOption> halkBankParaf;
    public List<InstallmentOption> isBankMaximum;
    public List<InstallmentOption> vakifBankWorld;
}
