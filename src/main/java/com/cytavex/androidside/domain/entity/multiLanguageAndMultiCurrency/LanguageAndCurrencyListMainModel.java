package com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency;

/**
 * One row of the account tab's language/currency/campaigns list: an icon (a drawable, or an image
 * url; for a currency, its symbol in iconUrl), a title and the current value.
 */
public class LanguageAndCurrencyListMainModel {
    public int icon;
    public String iconUrl;
    public String title;
    public String content;
    public boolean isLanguage;

    public LanguageAndCurrencyListMainModel(String iconUrl, String title, String content, boolean isLanguage) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.content = content;
        this.isLanguage = isLanguage;
    }

    public LanguageAndCurrencyListMainModel(String title, String content, boolean isLanguage) {
        this.title = title;
        this.content = content;
        this.isLanguage = isLanguage;
    }

    public LanguageAndCurrencyListMainModel(int icon, String title, String content, boolean isLanguage) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.isLanguage = isLanguage;
    }
}
