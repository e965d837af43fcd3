/*
 * Builds the Flowable that fetches active currencies. buildUseCaseSingle walks from the injected
 * CurrencyDataStore down to a ListResponseMapper. It then either sends the request and flattens
 * each reply through mapListTertiary, or returns offlineResponse().
 */
package app.usecase.currency;

import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.ListResponseMapper;

import app.currency.data.CurrencyDataStore;
import app.usecase.UseCase;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class ActiveCurrencyUseCase extends UseCase<List<ActiveCurrencyResponse>, ActiveCurrencyRequest> {

    public final CurrencyDataStore currencyDataRepository;

    @Inject
    public ActiveCurrencyUseCase(CurrencyDataStore currencyDataRepository) {
        this.currencyDataRepository = currencyDataRepository;
    }

    @Override
    public Flowable buildUseCaseSingle(final ActiveCurrencyRequest requestValue) {
        // This chain reads public fields through the data store factory and the api data store, so
        // each link must be set before the method runs; a null link throws NullPointerException
        // here rather than inside the stream.
        ListResponseMapper currencyApiService = currencyDataRepository.currencyDataStoreFactory.apiCurrencyDataStore.currencyApiService;
        // The request is wrapped in CytavexRequestModel before it is sent. If isNetworkAvailable is
        // false at build time, getActiveCurrencies is never called and the no-network error is
        // returned.
        return currencyApiService.networkUtils.isOnline()
                ? currencyApiService.apiService.getActiveCurrencies(new CytavexRequestModel<>(requestValue))
                .flatMap(ListResponseMapper::mapListTertiary)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
