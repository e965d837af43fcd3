/*
 * Builds UpsellPassengerViewModel instances from dependencies injected into its constructor. The
 * constructor keeps each dependency in a public final field, and create passes those same
 * references to every view model it builds, so all of them share one set of use cases. A request
 * for any other class ends in an IllegalArgumentException.
 */
package upsell.viewmodel;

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

public class UpsellPassengerViewModelFactory extends AppViewModelFactory {


    public final CytavexApplication application;
    public final PurchaseUpsellUseCase purchaseUpsellForOrderUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    public final PurchaseResponseMapper paymentApiService;

    @Inject
    public UpsellPassengerViewModelFactory(CytavexApplication application, PurchaseResponseMapper paymentApiService,
                                           PurchaseUpsellUseCase purchaseUpsellForOrderUseCase,
                                           SavePassengerUseCase createOrUpdatePassengerUseCase,
                                           GetPassengerListUseCase getTordeLinUseCase,
                                           ClickBlockerFactory executionThread,
                                           ClickBlockerProvider postExecutionThread) {
        super(application);
        this.application = application;
        this.paymentApiService = paymentApiService;
        this.purchaseUpsellForOrderUseCase = purchaseUpsellForOrderUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Passes when modelClass is UpsellPassengerViewModel or a supertype such as ViewModel. A
        // subclass of UpsellPassengerViewModel fails, and this check is what makes the unchecked
        // cast to T below hold.
        if (modelClass.isAssignableFrom(UpsellPassengerViewModel.class)) {
            // Argument order follows the view model's constructor: application, mapper, purchase
            // use case, save use case, list use case, then the two click-blocker objects.
            return (T) new UpsellPassengerViewModel(
                    application,
                    paymentApiService,
                    purchaseUpsellForOrderUseCase,
                    createOrUpdatePassengerUseCase, getTordeLinUseCase,
                    executionThread, postExecutionThread
            );
        }
        // Signals a caller that asked this factory for a view model it does not build.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
