/*
 * Creates AssociateOrderViewModel for the lifecycle ViewModelProvider, reusing the four injected
 * dependencies for every instance. create accepts only that class or one of its supertypes; any
 * other class throws IllegalArgumentException.
 */
package app.order.associate;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.membership.AssociateOrderWithUser;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class AssociateOrderViewModelFactory extends AppViewModelFactory {

    public final AssociateOrderWithUser associateOrderWithUserUseCase;
    public final CytavexApplication application;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    @Inject
    public AssociateOrderViewModelFactory(
            CytavexApplication application,
            AssociateOrderWithUser associateOrderWithUserUseCase,
            ClickBlockerProvider postExecutionThread,
            ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.associateOrderWithUserUseCase = associateOrderWithUserUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is called on the requested class, so ViewModel itself passes, while a
        // subclass of AssociateOrderViewModel is rejected.
        if (!modelClass.isAssignableFrom(AssociateOrderViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // The unchecked cast holds after the check above. postExecutionThread comes before
        // executionThread, matching the view model constructor.
        return (T) new AssociateOrderViewModel(application, associateOrderWithUserUseCase, postExecutionThread, executionThread);
    }
}
