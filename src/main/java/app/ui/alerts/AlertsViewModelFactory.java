/*
 * Builds AlertsViewModel instances for the lifecycle framework. It holds the injected application,
 * the four alert use cases and the click-blocker objects, and passes them through unchanged to the
 * view-model constructor each time create is called.
 */
package app.ui.alerts;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.account.alerts.AccountCountUseCase;
import app.account.alerts.AccountFlagUseCase;
import app.account.alerts.JourneyAlertsUseCase;
import app.account.alerts.RouteAlertsUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class AlertsViewModelFactory extends AppViewModelFactory {
    public final JourneyAlertsUseCase journeyAlertsUseCase;
    public final RouteAlertsUseCase routeAlertsUseCase;
    public final AccountFlagUseCase deleteJourneyAlertsUseCase;
    public final AccountCountUseCase deleteRouteAlertsUseCase;
    public final CytavexApplication application;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    /**
     * Accepts modelClass only when AlertsViewModel can be assigned to it. For example,
     * AlertsViewModel.class and ViewModel.class pass, while CampaignViewModel.class throws
     * IllegalArgumentException. Every accepted call builds a new view model.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(AlertsViewModel.class)) throw new IllegalArgumentException("");
        // The unchecked cast to T follows from the check above; the arguments are reordered from
        // this factory's constructor, with postExecutionThread before executionThread and the
        // delete use cases last, to match AlertsViewModel's constructor.
        return (T) new AlertsViewModel(application, journeyAlertsUseCase,
                routeAlertsUseCase, postExecutionThread,
                executionThread, deleteJourneyAlertsUseCase, deleteRouteAlertsUseCase);
    }

    /**
     * Injection constructor; each dependency is stored for later create calls, and the application
     * also goes to the superclass.
     */
    @Inject
    public AlertsViewModelFactory(CytavexApplication application,
                                  JourneyAlertsUseCase journeyAlertsUseCase,
                                  RouteAlertsUseCase routeAlertsUseCase,
                                  AccountFlagUseCase deleteJourneyAlertsUseCase,
                                  AccountCountUseCase deleteRouteAlertsUseCase,
                                  ClickBlockerProvider postExecutionThread,
                                  ClickBlockerFactory executionThread) {
        super(application);
        this.application = application;
        this.journeyAlertsUseCase = journeyAlertsUseCase;
        this.routeAlertsUseCase = routeAlertsUseCase;
        this.deleteJourneyAlertsUseCase = deleteJourneyAlertsUseCase;
        this.deleteRouteAlertsUseCase = deleteRouteAlertsUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }
}
