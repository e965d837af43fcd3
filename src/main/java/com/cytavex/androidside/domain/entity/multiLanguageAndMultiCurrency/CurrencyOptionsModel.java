package com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency;

/**
 * One row of the currency list: the currency's name and code, its symbol, whether it is the
 * selected one, and its place in the list.
 */
public class CurrencyOptionsModel {
    public String nameCurrency;
    public String shortNameCurrency;
    public boolean isSelectedCurrrency;
    public String selectedCurrencySymbol;
    public Integer position;

    public CurrencyOptionsModel(String nameCurrency, String shortNameCurrency, boolean isSelectedCurrrency, String selectedCurrencySymbol, Integer position) {
        this.nameCurrency = nameCurrency;
        this.shortNameCurrency = shortNameCurrency;
        this.isSelectedCurrrency = isSelectedCurrrency;
        this.selectedCurrencySymbol = selectedCurrencySymbol;
        this.position = position;
    }
}
