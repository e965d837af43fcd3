/*
 * Declares the use case that maps a CurrenciesRequest to a List of CurrenciesResponse; the class
 * itself adds only the CurrencyDataStore field, filled once through the injected constructor.
 */
package app.usecase.currency;

import com.cytavex.androidside.domain.model.CurrenciesRequest;
import com.cytavex.androidside.domain.model.CurrenciesResponse;

import app.currency.data.CurrencyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class CurrenciesUseCase extends UseCase<List<CurrenciesResponse>, CurrenciesRequest> {

    public final CurrencyDataStore currencyDataRepository;

    @Inject
    public CurrenciesUseCase(CurrencyDataStore currencyDataRepository) {
        this.currencyDataRepository = currencyDataRepository;
    }
}
