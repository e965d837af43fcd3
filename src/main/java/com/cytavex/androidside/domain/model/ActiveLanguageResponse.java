/*
 * One active language: its names, code, currency and symbol, popular flag, list indexes and
 * display settings.
 */
package com.cytavex.androidside.domain.model;

public class ActiveLanguageResponse {
    public String name;
    public String nativeName;
    public String code;
    public String currency;
    public boolean isPopular;
    public String symbol;
    public Integer index;
    public Integer popularIndex;
    public int enabledVerticals;
    public boolean currenciesSymbolOnRight;

    /**
     * Sets only the six descriptive fields; index and popularIndex stay null, enabledVerticals
     * stays 0 and currenciesSymbolOnRight stays false.
     */
    public ActiveLanguageResponse(String name, String nativeName, String code, String currency, boolean isPopular, String symbol) {
        this.name = name;
        this.nativeName = nativeName;
        this.code = code;
        this.currency = currency;
        this.isPopular = isPopular;
        this.symbol = symbol;
    }
}
