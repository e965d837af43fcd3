/*
 * Gives currency callers the injected CurrencyDataStoreFactory through a public non-final field;
 * it carries no logic of its own.
 */
package app.currency.data;

import app.currency.data.store.CurrencyDataStoreFactory;

import javax.inject.Inject;

public class CurrencyDataStore {

    public CurrencyDataStoreFactory currencyDataStoreFactory;

    @Inject
    public CurrencyDataStore(CurrencyDataStoreFactory currencyDataStoreFactory) {
        this.currencyDataStoreFactory = currencyDataStoreFactory;
    }
}
