/*
 * Builds CurrencyViewModel instances for the lifecycle ViewModel machinery. The constructor is
 * marked @Inject, so an injector supplies the application, each use case and both click-blocker
 * objects once. create then passes those same objects to every new CurrencyViewModel it builds. A
 * request for any unrelated class ends in an exception.
 */
package app.viewmodel.currency;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.currency.ActiveCurrencyUseCase;
import app.usecase.currency.CurrenciesUseCase;
import app.usecase.currency.CurrencyRequestUseCase;
import app.usecase.parameters.GetSkeletonParameters;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class CurrencyViewModelFactory extends AppViewModelFactory {

    public final CytavexApplication application;
    public final CurrencyRequestUseCase currencyUseCase;
    public final CurrenciesUseCase currenciesUseCase;
    public final ActiveCurrencyUseCase activeCurrenciesUseCase;
    public final GetSkeletonParameters skeletonParametersUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Takes the same dependencies in the same order as CurrencyViewModel's constructor; the
     * application is also handed to the AppViewModelFactory superclass.
     */
    @Inject
    public CurrencyViewModelFactory(
            CytavexApplication application,
            CurrencyRequestUseCase currencyUseCase,
            CurrenciesUseCase currenciesUseCase,
            ActiveCurrencyUseCase activeCurrenciesUseCase,
            GetSkeletonParameters skeletonParametersUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread) {
        super(application);
        this.application = application;
        this.currencyUseCase = currencyUseCase;
        this.currenciesUseCase = currenciesUseCase;
        this.activeCurrenciesUseCase = activeCurrenciesUseCase;
        this.skeletonParametersUseCase = skeletonParametersUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * isAssignableFrom is true when modelClass is CurrencyViewModel or one of its supertypes. So
     * create(CurrencyViewModel.class) and create(BaseViewModel.class) both return a new
     * CurrencyViewModel, while create(FlightViewModel.class) throws IllegalArgumentException. A
     * fresh instance is built on every call.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(CurrencyViewModel.class)) {
            //noinspection unchecked
            return (T) new CurrencyViewModel(
                    application,
                    currencyUseCase,
                    currenciesUseCase,
                    activeCurrenciesUseCase,
                    skeletonParametersUseCase,
                    executionThread,
                    postExecutionThread
            );
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
