/*
 * One row of the language list: flag image url, title, language code, whether it is the selected
 * language, and its place in the list.
 */
package com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency;

public class LanguageOptionsModel {
    public String flagImageUrl;
    public String languageTitle;
    public String languageCode;
    public boolean isSelectedLanguage;
    public Integer position;

    /**
     * Sets every field, since this is the only constructor.
     */
    public LanguageOptionsModel(String flagImageUrl, String languageTitle, String languageCode, boolean isSelectedLanguage, Integer position) {
        this.flagImageUrl = flagImageUrl;
        this.languageTitle = languageTitle;
        this.languageCode = languageCode;
        this.isSelectedLanguage = isSelectedLanguage;
        this.position = position;
    }
}
