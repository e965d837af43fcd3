/*
 * Stores the injected ListResponseMapper in a public non-final field so currency code can reach
 * it.
 */
package app.currency.data.store;

import api.response.mappers.ListResponseMapper;

import javax.inject.Inject;

public class CurrencyApiDataSource {

    public ListResponseMapper currencyApiService;

    @Inject
    public CurrencyApiDataSource(ListResponseMapper currencyApiService) {
        this.currencyApiService = currencyApiService;
    }
}
