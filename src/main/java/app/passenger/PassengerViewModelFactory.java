/*
 * Creates PassengerViewModel instances for the Android ViewModel machinery, using use cases and
 * click-blocker objects supplied through its @Inject constructor. The constructor keeps each
 * dependency in a final field, and create passes all of them to every view model it builds, so
 * view models from one factory share the same dependency objects.
 */
package app.passenger;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.location.usecases.LocationsUseCase;
import app.usecase.account.AccountFlagQueryUseCase;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class PassengerViewModelFactory extends AppViewModelFactory {
    public final CytavexApplication application;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final AccountFlagQueryUseCase deletePassengerUseCase;
    public final LocationsUseCase locationsUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    @Inject
    public PassengerViewModelFactory(CytavexApplication application
            , GetPassengerListUseCase getTordeLinUseCase
            , SavePassengerUseCase createOrUpdatePassengerUseCase
            , AccountFlagQueryUseCase deletePassengerUseCase
            , LocationsUseCase locationsUseCase
            , ClickBlockerProvider postExecutionThread
            , ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.deletePassengerUseCase = deletePassengerUseCase;
        this.locationsUseCase = locationsUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // Passes for PassengerViewModel and any supertype of it, such as ViewModel.class. The
        // argument order here, with the provider before the factory, differs from the Masterpass
        // factory and must match PassengerViewModel's constructor.
        if (modelClass.isAssignableFrom(PassengerViewModel.class)) {
            return (T) new PassengerViewModel(application
                    , getTordeLinUseCase
                    , createOrUpdatePassengerUseCase
                    , deletePassengerUseCase
                    , locationsUseCase
                    , postExecutionThread
                    , executionThread);
        }

        // Thrown for any other requested class, for example MasterpassViewModel.class.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
