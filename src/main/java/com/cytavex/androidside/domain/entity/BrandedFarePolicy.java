package com.cytavex.androidside.domain.entity;

/**
 * A refund or change rule of a branded fare: allowed or not, its fee and the dates it holds.
 */
public class BrandedFarePolicy {
    public boolean allowed;
    public boolean isRefund;
    public double amount;
    public String startDate;
    public String endDate;
}
