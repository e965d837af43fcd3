/*
 * One active currency: its names, code, two symbols, a popular flag, its list and popular-list
 * indexes, and a checkout flag.
 */
package com.cytavex.androidside.domain.model;

public class ActiveCurrencyResponse {
    public String name;
    public String nativeName;
    public String code;
    public String symbol;
    public String preferredSymbol;
    public boolean isPopular;
    public Integer index;
    public Integer popularIndex;
    public boolean checkoutOaymentInformation;
}
