/*
 * Request that names a date and a list of currency codes.
 */
package com.cytavex.androidside.domain.model;

import java.util.List;

public class CurrencyRequestModel {
    public String date;
    public List<String> currencyCodes;
}
