/*
 * Creates SearchViewModel instances for the AndroidX ViewModel machinery. A javax.inject container
 * fills the constructor with the application, the use cases, both click-blocker objects and the
 * session, and the factory keeps each in a final field. create hands these same instances, in the
 * order SearchViewModel's constructor expects, to every new view model, so all of them share one
 * session object. Any class not assignable from SearchViewModel is refused with an exception.
 */
package app.search.viewmodel;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.domain.usecase.language.GetActiveLanguagesUseCase;
import app.domain.usecase.language.GetLanguagesUseCase;
import app.hotel.usecase.HotelSearchTermUseCase;
import app.location.usecases.BusLocationsUseCase;
import app.location.usecases.LocationsUseCase;
import app.usecase.currency.ActiveCurrencyUseCase;
import app.usecase.currency.CurrenciesUseCase;
import app.usecase.ferry.FerryLocationUseCase;
import app.usecase.flight.AllFlightLocationsUseCase;
import app.usecase.flight.FlightLocationsUseCase;
import app.usecase.location.SearchRentCarLocations;
import app.usecase.membership.GetMembershipUser;
import app.usecase.parameters.GetParameters;
import app.usecase.session.CreateSession;
import app.viewmodel.AppViewModelFactory;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * One factory holds one set of dependencies; every view model it builds receives exactly those
 * objects.
 */
public class SearchViewModelFactory extends AppViewModelFactory {

    /**
     * Kept separately from the superclass because create needs the application to pass into
     * SearchViewModel.
     */
    public final CytavexApplication application;
    public final GetParameters parametersUseCase;
    public final CreateSession sessionUseCase;
    public final BusLocationsUseCase busLocationsUseCase;
    public final FlightLocationsUseCase flightLocationsUseCase;
    public final HotelSearchTermUseCase hotelSearchTermUseCase;
    public final FerryLocationUseCase ferryLocationsUseCase;
    public final SearchRentCarLocations rentCarLocationUseCase;
    public final AllFlightLocationsUseCase allFlightLocationsUseCase;
    public final LocationsUseCase locationsUseCase;
    public final GetMembershipUser getUserUseCase;
    public final GetActiveLanguagesUseCase activeLanguageUseCase;
    public final ActiveCurrencyUseCase activeCurrenciesUseCase;
    public final GetLanguagesUseCase languageUseCase;
    public final CurrenciesUseCase currenciesUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final CytavexSession cytavexSession;

    /**
     * Marked for constructor injection, so the container must be able to supply all eighteen
     * arguments; the factory itself performs no lookups.
     */
    @Inject
    public SearchViewModelFactory(CytavexApplication context,
                           GetParameters parametersUseCase,
                           CreateSession sessionUseCase,
                           BusLocationsUseCase busLocationsUseCase,
                           FlightLocationsUseCase flightLocationsUseCase,
                           HotelSearchTermUseCase hotelSearchTermUseCase,
                           FerryLocationUseCase ferryLocationsUseCase,
                           SearchRentCarLocations rentCarLocationUseCase,
                           AllFlightLocationsUseCase allFlightLocationsUseCase,
                           LocationsUseCase locationsUseCase,
                           GetMembershipUser getUserUseCase,
                           GetActiveLanguagesUseCase activeLanguageUseCase,
                           ActiveCurrencyUseCase activeCurrenciesUseCase,
                           GetLanguagesUseCase languageUseCase,
                           CurrenciesUseCase currenciesUseCase,
                           ClickBlockerFactory executionThread,
                           ClickBlockerProvider postExecutionThread,
                           CytavexSession cytavexSession) {
        // The context goes to AppViewModelFactory first, as Java requires, before the fields are
        // set.
        super(context);
        this.application = context;
        this.parametersUseCase = parametersUseCase;
        this.sessionUseCase = sessionUseCase;
        this.busLocationsUseCase = busLocationsUseCase;
        this.flightLocationsUseCase = flightLocationsUseCase;
        this.hotelSearchTermUseCase = hotelSearchTermUseCase;
        this.ferryLocationsUseCase = ferryLocationsUseCase;
        this.rentCarLocationUseCase = rentCarLocationUseCase;
        this.allFlightLocationsUseCase = allFlightLocationsUseCase;
        this.locationsUseCase = locationsUseCase;
        this.getUserUseCase = getUserUseCase;
        this.activeLanguageUseCase = activeLanguageUseCase;
        this.activeCurrenciesUseCase = activeCurrenciesUseCase;
        this.languageUseCase = languageUseCase;
        this.currenciesUseCase = currenciesUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
        this.cytavexSession = cytavexSession;
    }

    /**
     * isAssignableFrom is true when modelClass is SearchViewModel or one of its supertypes, so a
     * request for ViewModel.class also yields a SearchViewModel; a request for an unrelated view
     * model class fails.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The unchecked cast holds because a SearchViewModel is an instance of every modelClass
        // that passes this test. The arguments follow SearchViewModel's constructor order; since
        // every parameter has a distinct type, a misordered argument fails to compile rather than
        // wiring the wrong object.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            //noinspection unchecked
            return (T) new SearchViewModel(application,
                    parametersUseCase,
                    sessionUseCase,
                    busLocationsUseCase,
                    flightLocationsUseCase,
                    hotelSearchTermUseCase,
                    ferryLocationsUseCase,
                    rentCarLocationUseCase,
                    allFlightLocationsUseCase,
                    locationsUseCase,
                    getUserUseCase,
                    activeLanguageUseCase,
                    activeCurrenciesUseCase,
                    languageUseCase,
                    currenciesUseCase,
                    executionThread,
                    postExecutionThread,
                    cytavexSession);
        }
        // Reached for every class that fails the check above, so this factory serves only the
        // search view model.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
