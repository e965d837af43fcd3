/*
 * Holds the single currency source, an injected CurrencyApiDataSource, in a final public field.
 */
package app.currency.data.store;

import javax.inject.Inject;

public class CurrencyDataStoreFactory {

    public final CurrencyApiDataSource apiCurrencyDataStore;

    @Inject
    public CurrencyDataStoreFactory(CurrencyApiDataSource apiCurrencyDataStore) {
        this.apiCurrencyDataStore = apiCurrencyDataStore;
    }
}
