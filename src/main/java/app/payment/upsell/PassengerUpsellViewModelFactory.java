/*
 * Builds PassengerUpsellViewModel instances for the lifecycle library, holding the dependencies
 * handed to its @Inject constructor and passing them into each new view model.
 */
package app.payment.upsell;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import api.response.mappers.PurchaseResponseMapper;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.usecase.upsell.PurchaseUpsellUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class PassengerUpsellViewModelFactory extends AppViewModelFactory {
    /**
     * application goes to the superclass and is also kept in its own field because create needs
     * it; Java allows the final fields to be declared below the constructor.
     */
    @Inject
    public PassengerUpsellViewModelFactory(CytavexApplication application,
                                    PurchaseResponseMapper paymentApiService,
                                    PurchaseUpsellUseCase purchaseUpsellForOrderUseCase,
                                    SavePassengerUseCase createOrUpdatePassengerUseCase,
                                    GetPassengerListUseCase getTordeLinUseCase,
                                    ClickBlockerFactory executionThread,
                                    ClickBlockerProvider postExecutionThread) {
        super(application);
        this.paymentApiService = paymentApiService;
        this.application = application;
        this.purchaseUpsellForOrderUseCase = purchaseUpsellForOrderUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    public final PurchaseResponseMapper paymentApiService;
    public final CytavexApplication application;
    public final PurchaseUpsellUseCase purchaseUpsellForOrderUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true for PassengerUpsellViewModel and for any of its supertypes, so
        // a request for BaseViewModel or ViewModel also gets a new PassengerUpsellViewModel; the
        // unchecked cast holds because T is then a supertype of it. Each call builds a fresh
        // instance that shares these dependencies.
        if (modelClass.isAssignableFrom(PassengerUpsellViewModel.class)) {
            //noinspection unchecked
            return (T) new PassengerUpsellViewModel(application,
                    paymentApiService,
                    purchaseUpsellForOrderUseCase,
                    createOrUpdatePassengerUseCase,
                    getTordeLinUseCase,
                    executionThread, postExecutionThread);
        }
        // Any class outside that hierarchy ends here with an IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
