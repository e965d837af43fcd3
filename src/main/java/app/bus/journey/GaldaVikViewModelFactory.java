/*
 * Supplies GaldaVikViewModel to the lifecycle ViewModelProvider. The injector fills the
 * constructor once, and the fields keep those objects. Each create call passes them on in the view
 * model's constructor order. Beyond the class check and construction, the factory does no work of
 * its own.
 */
package app.bus.journey;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;


import api.response.mappers.BusResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.journey.usecases.AlternateBusRoutesUseCase;
import app.journey.usecases.BannersUseCase;
import app.journey.usecases.GaldaVikDetailsUseCase;
import app.journey.usecases.BusJourneysUseCase;
import app.journey.usecases.CreateBusAlertUseCase;
import app.journey.usecases.FlightJourneySummaryUseCase;
import app.journey.usecases.UpdateBusAlertUseCase;
import app.location.usecases.SunDirectionsUseCase;
import app.payment.usecases.ValidatePassengerDraftsUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;
import androidx.lifecycle.ViewModel;

/**
 * Holds the injected dependencies, including the session used for filter dates, so that every
 * GaldaVikViewModel it creates gets the same instances.
 */
public class GaldaVikViewModelFactory extends AppViewModelFactory {

    /**
     * Kept apart from the value given to the superclass so that create can pass the concrete
     * application type the view model constructor requires.
     */
    public final CytavexApplication application;
    public final CytavexSession session;
    /**
     * Passed on to the view model, although createBusAlert there takes its mapper through the
     * alert use case chain instead.
     */
    public final BusResponseMapper journeyApiService;
    public final BusJourneysUseCase busJourneysUseCase;
    public final BannersUseCase busBannersUseCase;
    public final FlightJourneySummaryUseCase flightJourneySummaryUseCase;
    public final SunDirectionsUseCase sunDirectionsUseCase;
    public final GaldaVikDetailsUseCase galdaVikDetailUseCase;
    public final ValidatePassengerDraftsUseCase validatePassengerDraftsUseCase;
    public final CreateBusAlertUseCase createBusAlertUseCase;
    public final AlternateBusRoutesUseCase alternateBusRouteUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    /**
     * This update-alert use case is the source of the API mapper for route alerts in the view
     * model.
     */
    public final UpdateBusAlertUseCase createRouteAlertUseCase;

    /**
     * The constructor parameters match the view model's constructor one to one, including session
     * last. That keeps create a direct pass-through and makes a mismatch easy to spot.
     */
    @Inject
    public GaldaVikViewModelFactory(
            CytavexApplication application,
            BusResponseMapper journeyApiService,
            BusJourneysUseCase busJourneysUseCase,
            BannersUseCase busBannersUseCase,
            FlightJourneySummaryUseCase flightJourneySummaryUseCase,
            SunDirectionsUseCase sunDirectionsUseCase,
            GaldaVikDetailsUseCase galdaVikDetailUseCase,
            ValidatePassengerDraftsUseCase validatePassengerDraftsUseCase,
            CreateBusAlertUseCase createBusAlertUseCase,
            AlternateBusRoutesUseCase alternateBusRouteUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread,
            UpdateBusAlertUseCase createRouteAlertUseCase,
            CytavexSession session) {
        super(application);
        this.application = application;
        this.journeyApiService = journeyApiService;
        this.busJourneysUseCase = busJourneysUseCase;
        this.busBannersUseCase = busBannersUseCase;
        this.flightJourneySummaryUseCase = flightJourneySummaryUseCase;
        this.sunDirectionsUseCase = sunDirectionsUseCase;
        this.galdaVikDetailUseCase = galdaVikDetailUseCase;
        this.validatePassengerDraftsUseCase = validatePassengerDraftsUseCase;
        this.createBusAlertUseCase = createBusAlertUseCase;
        this.alternateBusRouteUseCase = alternateBusRouteUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
        this.createRouteAlertUseCase = createRouteAlertUseCase;
        this.session = session;
    }

    /**
     * Only GaldaVikViewModel or a supertype is accepted, and other classes throw
     * IllegalArgumentException. Arguments follow the view model constructor exactly; unlike the
     * billing and order factories, executionThread comes before postExecutionThread.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(GaldaVikViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        // The unchecked cast is sound only because T passed the assignability check above.
        return (T) new GaldaVikViewModel(application, journeyApiService, busJourneysUseCase,
                busBannersUseCase, flightJourneySummaryUseCase, sunDirectionsUseCase,
                galdaVikDetailUseCase, validatePassengerDraftsUseCase, createBusAlertUseCase,
                alternateBusRouteUseCase, executionThread, postExecutionThread,
                createRouteAlertUseCase, session);
    }
}
