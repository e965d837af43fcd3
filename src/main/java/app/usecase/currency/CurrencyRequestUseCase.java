/*
 * Declares the use case pairing a CurrencyRequestModel with a List of CurrencyResponseModel; its
 * one added state is the final CurrencyDataStore, set once by the @Inject constructor.
 */
package app.usecase.currency;

import com.cytavex.androidside.domain.model.CurrencyRequestModel;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;

import app.currency.data.CurrencyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class CurrencyRequestUseCase extends UseCase<List<CurrencyResponseModel>, CurrencyRequestModel> {

    public final CurrencyDataStore currencyDataRepository;

    @Inject
    public CurrencyRequestUseCase(CurrencyDataStore currencyDataRepository) {
        this.currencyDataRepository = currencyDataRepository;
    }
}
