/*
 * One currency of the list: its name, code and symbol.
 */
package com.cytavex.androidside.domain.model;

public class CurrenciesResponse {
    public String name;
    public String code;
    public String symbol;
}
