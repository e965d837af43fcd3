/*
 * Builds FlightViewModel instances for the lifecycle ViewModel machinery. Through its @Inject
 * constructor, an injector supplies the application, the response mapper, five use cases and two
 * click-blocker objects. create hands those same objects to each new FlightViewModel, and rejects
 * any unrelated class with an exception.
 */
package app.viewmodel.flight;

import com.cytavex.androidside.CytavexApplication;


import api.response.mappers.BusResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.journey.usecases.BannersUseCase;
import app.usecase.dwr.FlightSelectionUseCase;
import app.usecase.journey.GaldaVikSummaryUseCase;
import app.usecase.journey.FlightJourneyUseCase;
import app.usecase.payment.AllocateUseCase;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;
import androidx.lifecycle.ViewModel;

public class FlightViewModelFactory extends AppViewModelFactory {

    public final CytavexApplication application;
    public final BusResponseMapper journeyApiService;
    public final FlightJourneyUseCase flightJourneysUseCase;
    public final GaldaVikSummaryUseCase galdaVikSummaryUseCase;
    public final BannersUseCase busBannersUseCase;
    public final AllocateUseCase allocateFlightUseCase;
    public final FlightSelectionUseCase selectFlightJourneyUseCase;

    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * galdaVikSummaryUseCase comes before busBannersUseCase here, while FlightViewModel's
     * constructor takes them the other way round. create passes them in the view model's order.
     * Keep both lists in mind when adding or reordering a dependency.
     */
    @Inject
    public FlightViewModelFactory(
            CytavexApplication application,
            BusResponseMapper journeyApiService,
            FlightJourneyUseCase flightJourneysUseCase,
            GaldaVikSummaryUseCase galdaVikSummaryUseCase,
            BannersUseCase busBannersUseCase,
            AllocateUseCase allocateFlightUseCase,
            FlightSelectionUseCase selectFlightJourneyUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread) {
        super(application);
        this.application = application;
        this.journeyApiService = journeyApiService;
        this.flightJourneysUseCase = flightJourneysUseCase;
        this.galdaVikSummaryUseCase = galdaVikSummaryUseCase;
        this.busBannersUseCase = busBannersUseCase;
        this.allocateFlightUseCase = allocateFlightUseCase;
        this.selectFlightJourneyUseCase = selectFlightJourneyUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * isAssignableFrom is true for FlightViewModel and its supertypes, so create(ViewModel.class)
     * also returns a new FlightViewModel. An unrelated class such as CurrencyViewModel reaches the
     * IllegalArgumentException. Each successful call builds a fresh instance.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(FlightViewModel.class)) {
            //noinspection unchecked
            return (T) new FlightViewModel(
                    application,
                    journeyApiService,
                    flightJourneysUseCase,
                    busBannersUseCase,
                    galdaVikSummaryUseCase,
                    allocateFlightUseCase,
                    selectFlightJourneyUseCase,
                    executionThread,
                    postExecutionThread
            );
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
