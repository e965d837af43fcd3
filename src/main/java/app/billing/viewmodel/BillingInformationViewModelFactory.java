/*
 * Builds BillingInformationViewModel instances for the lifecycle ViewModelProvider. The injector
 * fills the constructor once, so every view model this factory creates shares the same use case
 * and click-blocker objects. create only checks the requested class and passes the stored fields
 * straight to the view model constructor.
 */
package app.billing.viewmodel;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.account.AccountFlagUseCase;
import app.usecase.account.GetBillingInformationListUseCase;
import app.usecase.account.SaveBillingInformationUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class BillingInformationViewModelFactory extends AppViewModelFactory {

    public final CytavexApplication application;
    public final GetBillingInformationListUseCase getBillingInformationUseCase;
    public final SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase;
    public final AccountFlagUseCase deleteBillingInformationUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    @Inject
    public BillingInformationViewModelFactory(
            CytavexApplication application,
            GetBillingInformationListUseCase getBillingInformationUseCase,
            SaveBillingInformationUseCase createOrUpdateBillingInformationUseCase,
            AccountFlagUseCase deleteBillingInformationUseCase,
            ClickBlockerProvider postExecutionThread,
            ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.getBillingInformationUseCase = getBillingInformationUseCase;
        this.createOrUpdateBillingInformationUseCase = createOrUpdateBillingInformationUseCase;
        this.deleteBillingInformationUseCase = deleteBillingInformationUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check runs from the requested class, so BillingInformationViewModel or any supertype
        // of it, such as ViewModel, passes. A subclass or an unrelated class throws
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(BillingInformationViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // The unchecked cast holds because T passed the check above. Arguments follow the view
        // model constructor, with postExecutionThread before executionThread.
        return (T) new BillingInformationViewModel(application, getBillingInformationUseCase,
                createOrUpdateBillingInformationUseCase, deleteBillingInformationUseCase,
                postExecutionThread, executionThread);
    }
}
