/*
 * Holds currency-related data sets as observable fields and loads the list of active currencies.
 * loadActiveCurrencies runs the active-currency use case on a background scheduler and writes its
 * result to activeCurrencyList on the Android main thread. It keeps the subscription in the
 * disposables inherited from BaseViewModel. The three onXError methods are error callbacks that
 * all forward to handleError, so every failure in this class takes a single path. All dependencies
 * arrive through the constructor, which CurrencyViewModelFactory calls.
 */
package app.viewmodel.currency;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.CurrenciesResponse;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;
import com.cytavex.androidside.domain.model.SkeletonParametersResponse;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.ui.base.SingleEventLiveData;
import app.usecase.currency.ActiveCurrencyUseCase;
import app.usecase.currency.CurrenciesUseCase;
import app.usecase.currency.CurrencyRequestUseCase;
import app.usecase.parameters.GetSkeletonParameters;
import app.viewmodel.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CurrencyViewModel extends BaseViewModel {

    /**
     * Of these four observables, only activeCurrencyList is written inside this class.
     */
    public final SingleEventLiveData<List<CurrencyResponseModel>> currencyList = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<CurrenciesResponse>> currenciesList = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<ActiveCurrencyResponse>> activeCurrencyList = new SingleEventLiveData<>();
    public final SingleEventLiveData<List<SkeletonParametersResponse>> skeletonParametersList = new SingleEventLiveData<>();

    public final CurrencyRequestUseCase currencyUseCase;
    public final CurrenciesUseCase currenciesUseCase;
    public final ActiveCurrencyUseCase activeCurrenciesUseCase;
    public final GetSkeletonParameters skeletonParametersUseCase;

    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Each dependency is stored exactly as given; nothing is checked for null here, so a missing
     * use case shows up only when it is first used.
     */
    public CurrencyViewModel(
            CytavexApplication application,
            CurrencyRequestUseCase currencyUseCase,
            CurrenciesUseCase currenciesUseCase,
            ActiveCurrencyUseCase activeCurrenciesUseCase,
            GetSkeletonParameters skeletonParametersUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread) {
        super(application);
        this.currencyUseCase = currencyUseCase;
        this.currenciesUseCase = currenciesUseCase;
        this.activeCurrenciesUseCase = activeCurrenciesUseCase;
        this.skeletonParametersUseCase = skeletonParametersUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The use case runs on the io scheduler and is observed on the Android main thread, so
     * activeCurrencyList.setValue is always called on the main thread. An error goes to
     * handleError instead of the list. The disposable joins the view model's shared disposables.
     */
    public void loadActiveCurrencies(ActiveCurrencyRequest activeCurrencyRequest) {

        this.disposables.add(activeCurrenciesUseCase
                .execute(activeCurrencyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeCurrencyList::setValue, this::handleError));
    }

    /**
     * The three error callbacks share handleError, so any change to handleError changes how
     * currency, currencies and skeleton-parameter failures are all reported.
     */
    public void onCurrencyError(Throwable throwable) {
        handleError(throwable);
    }

    public void onCurrenciesError(Throwable throwable) {
        handleError(throwable);
    }

    public void onSkeletonParametersError(Throwable throwable) {
        handleError(throwable);
    }
}
