/*
 * One exchange rate from one currency code to another.
 */
package com.cytavex.androidside.domain.model;

public class CurrencyResponseModel {
    public String from;
    public String to;
    public double rate;
}
