/*
 * Builds LocationViewModel instances for the androidx lifecycle machinery. The injection container
 * fills the @Inject constructor with the application, thirteen location, search-term, partner and
 * image use cases and the two ClickBlocker objects. create hands all sixteen values to a new
 * LocationViewModel in the same order. The factory keeps them in public final fields and holds no
 * other state, so one factory can serve repeated create calls.
 */
package app.location;

import com.cytavex.androidside.CytavexApplication;

import androidx.lifecycle.ViewModel;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.hotel.usecase.HotelSearchTermUseCase;
import app.hotel.usecase.SearchTermListUseCase;
import app.location.usecases.BusLocationsCacheUseCase;
import app.location.usecases.BusLocationsUseCase;
import app.location.usecases.LocationsUseCase;
import app.domain.usecase.GetLoadingImagesUseCase;
import app.usecase.ferry.FerryLocationListUseCase;
import app.usecase.ferry.FerryLocationUseCase;
import app.usecase.flight.FlightLocationsListUseCase;
import app.usecase.flight.FlightLocationsUseCase;
import app.usecase.location.GetRentCarLocations;
import app.usecase.location.SearchRentCarLocations;
import app.usecase.tickets.GetPartners;
import app.viewmodel.AppViewModelFactory;

import javax.inject.Inject;

public class LocationsViewModelFactory extends AppViewModelFactory {
    public final CytavexApplication application;
    public final BusLocationsUseCase busLocationsUseCase;
    public final GetPartners partnersUseCase;
    /**
     * Several fields pair a location use case with a lastSearched one, such as busLocationsUseCase
     * with lastSearchedBusLocationsUseCase; both members of each pair are forwarded, in the
     * positions used in create.
     */
    public final BusLocationsCacheUseCase lastSearchedBusLocationsUseCase;
    public final FlightLocationsUseCase flightLocationsUseCase;
    public final HotelSearchTermUseCase hotelSearchTermUseCase;
    public final FerryLocationUseCase ferryLocationsUseCase;
    public final SearchRentCarLocations rentCarLocationUseCase;
    public final FlightLocationsListUseCase lastSearchedFlightLocationsUseCase;
    public final FerryLocationListUseCase lastSearchedFerryLocationUseCase;
    public final SearchTermListUseCase lastSearchedHotelLocationsUseCase;
    public final GetRentCarLocations lastSearchedRentCarLocationUseCase;
    public final GetLoadingImagesUseCase getImageUrlUseCase;
    public final LocationsUseCase locationsUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * The injection container must supply all sixteen parameters; none is checked for null here
     * and each is stored exactly as given.
     */
    @Inject
    public LocationsViewModelFactory(CytavexApplication application, BusLocationsUseCase busLocationsUseCase,
                                     GetPartners partnersUseCase,
                                     BusLocationsCacheUseCase lastSearchedBusLocationsUseCase, FlightLocationsUseCase flightLocationsUseCase,
                                     HotelSearchTermUseCase hotelSearchTermUseCase, FerryLocationUseCase ferryLocationsUseCase, SearchRentCarLocations rentCarLocationUseCase,
                                     FlightLocationsListUseCase lastSearchedFlightLocationsUseCase, FerryLocationListUseCase lastSearchedFerryLocationUseCase,
                                     SearchTermListUseCase lastSearchedHotelLocationsUseCase, GetRentCarLocations lastSearchedRentCarLocationUseCase,
                                     GetLoadingImagesUseCase getImageUrlUseCase, LocationsUseCase locationsUseCase, ClickBlockerFactory executionThread, ClickBlockerProvider postExecutionThread) {
        // The superclass constructor has to run before the field assignments that follow.
        super(application);
        this.application = application;
        this.busLocationsUseCase = busLocationsUseCase;
        this.partnersUseCase = partnersUseCase;
        this.lastSearchedBusLocationsUseCase = lastSearchedBusLocationsUseCase;
        this.flightLocationsUseCase = flightLocationsUseCase;
        this.hotelSearchTermUseCase = hotelSearchTermUseCase;
        this.ferryLocationsUseCase = ferryLocationsUseCase;
        this.rentCarLocationUseCase = rentCarLocationUseCase;
        this.lastSearchedFlightLocationsUseCase = lastSearchedFlightLocationsUseCase;
        this.lastSearchedFerryLocationUseCase = lastSearchedFerryLocationUseCase;
        this.lastSearchedHotelLocationsUseCase = lastSearchedHotelLocationsUseCase;
        this.lastSearchedRentCarLocationUseCase = lastSearchedRentCarLocationUseCase;
        this.getImageUrlUseCase = getImageUrlUseCase;
        this.locationsUseCase = locationsUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The class tested is LocationViewModel; requesting it or any supertype of it creates a
        // new instance, while anything else, such as ActiveLanguageViewModel.class, reaches the
        // exception below.
        if (modelClass.isAssignableFrom(LocationViewModel.class)) {
            // Arguments follow the factory constructor's parameter order exactly, ending with
            // executionThread before postExecutionThread, so a new dependency has to be added in
            // matching positions here, in the constructor and in LocationViewModel.
            return (T) new LocationViewModel(application, busLocationsUseCase, partnersUseCase, lastSearchedBusLocationsUseCase,
                    flightLocationsUseCase, hotelSearchTermUseCase, ferryLocationsUseCase, rentCarLocationUseCase, lastSearchedFlightLocationsUseCase,
                    lastSearchedFerryLocationUseCase, lastSearchedHotelLocationsUseCase, lastSearchedRentCarLocationUseCase, getImageUrlUseCase,
                    locationsUseCase, executionThread, postExecutionThread);
        }
        // The factory never returns null; an unsupported class always raises
        // IllegalArgumentException.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
