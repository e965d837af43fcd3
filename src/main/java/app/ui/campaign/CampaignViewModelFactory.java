/*
 * Builds CampaignViewModel instances for the lifecycle framework from dependencies injected into
 * this factory. Each create call hands the stored application, the four campaign use cases and the
 * click-blocker objects to the view-model constructor.
 */
package app.ui.campaign;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.usecase.account.CampaignOrderUseCase;
import app.usecase.account.CampaignUseCase;
import app.usecase.account.GetAllCampaignsUseCase;
import app.usecase.account.KeyValueUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class CampaignViewModelFactory extends AppViewModelFactory {
    public final KeyValueUseCase getDocumentUseCase;
    public final CampaignUseCase getUserCampaignsUseCase;
    public final GetAllCampaignsUseCase getAllCampaignsUseCase;
    public final CampaignOrderUseCase getCampaignOrderCodeUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;
    public final CytavexApplication application;

    /**
     * Rejects modelClass unless CampaignViewModel is assignable to it. For example,
     * CampaignViewModel.class and ViewModel.class pass, while AlertsViewModel.class throws. Each
     * accepted call returns a new instance.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(CampaignViewModel.class)) throw new IllegalArgumentException("Unknown ViewModel class");
        // The unchecked cast to T follows from the check above; the argument order matches
        // CampaignViewModel's constructor.
        return (T) new CampaignViewModel(application, getDocumentUseCase, getUserCampaignsUseCase, getAllCampaignsUseCase, getCampaignOrderCodeUseCase,
                postExecutionThread, executionThread);
    }

    /**
     * The injected CytavexApplication goes to the superclass and is also stored, to be passed as
     * the Application argument to every view model this factory creates.
     */
    @Inject
    public CampaignViewModelFactory(CytavexApplication application,
                           KeyValueUseCase getDocumentUseCase,
                          CampaignUseCase getUserCampaignsUseCase,
                          GetAllCampaignsUseCase getAllCampaignsUseCase,
                          CampaignOrderUseCase getCampaignOrderCodeUseCase,
                          ClickBlockerProvider postExecutionThread,
                          ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.getDocumentUseCase = getDocumentUseCase;
        this.getUserCampaignsUseCase = getUserCampaignsUseCase;
        this.getAllCampaignsUseCase = getAllCampaignsUseCase;
        this.getCampaignOrderCodeUseCase = getCampaignOrderCodeUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }
}
