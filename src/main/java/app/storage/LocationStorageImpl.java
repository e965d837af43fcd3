/*
 * Stores travel location lists and hotel search terms in LocalStorage, one JSON array per key.
 * Each save converts the list to a typed array and writes it over the previous value, and each
 * getter reads the same key back as that array type and wraps it in a list. Reads are deferred
 * into Flowable.create, so they run at subscription time and see any save made before that moment.
 */
package app.storage;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.Arrays;
import java.util.List;

public class LocationStorageImpl implements LocationStorage {
    public LocalStorage localStorage;

    public LocationStorageImpl(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    @Override
    public void saveLocations(List<Location> locations) {
        // The list becomes an array so the getter can read it back with Location[].class; Gson
        // reading a plain List class cannot know the element type. A null list throws here before
        // anything is written, while an empty list stores "[]".
        Location[] locationArray = locations.toArray(new Location[0]);
        localStorage.putObject(StorageKeys.LOCATIONS, locationArray);
    }

    @Override
    public void saveRentCarLocations(List<RentCarLocation> rentCarLocations) {
        RentCarLocation[] locationArray = rentCarLocations.toArray(new RentCarLocation[0]);
        // This save and getRentCarLocations share one key, LAST_SEARCHED_RENT_CAR_LOCATIONS.
        localStorage.putObject(StorageKeys.LAST_SEARCHED_RENT_CAR_LOCATIONS, locationArray);
    }

    @Override
    public void saveSearchTerms(List<SearchTerm> searchTerms) {
        SearchTerm[] searchTermsArray = searchTerms.toArray(new SearchTerm[0]);
        // Search terms are stored under the HOTEL_RESERVATIONS key, and getSearchTerms reads that
        // same key.
        localStorage.putObject(StorageKeys.HOTEL_RESERVATIONS, searchTermsArray);
    }

    @Override
    public Flowable<List<SearchTerm>> getSearchTerms() {
        return Flowable.create(emitter -> {
            // A missing or unreadable value falls back to the empty array, so subscribers get an
            // empty list rather than an error; the list from Arrays.asList is fixed-size, so
            // callers cannot add to or remove from it.
            SearchTerm[] searchTerms = localStorage.getObject(StorageKeys.HOTEL_RESERVATIONS, SearchTerm[].class, new SearchTerm[0]);
            // Exactly one list is emitted and onComplete is never called, so operators that wait
            // for completion on this Flowable do not finish.
            emitter.onNext(Arrays.asList(searchTerms));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<RentCarLocation>> getRentCarLocations() {
        return Flowable.create(emitter -> {
            RentCarLocation[] rentCarLocations = localStorage.getObject(StorageKeys.LAST_SEARCHED_RENT_CAR_LOCATIONS, RentCarLocation[].class, new RentCarLocation[0]);
            emitter.onNext(Arrays.asList(rentCarLocations));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<Location>> getLocations() {
        return Flowable.create(emitter -> {
            Location[] locations = localStorage.getObject(StorageKeys.LOCATIONS, Location[].class, new Location[0]);
            emitter.onNext(Arrays.asList(locations));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public void saveLastBusLocations(List<BusLocation> busLocations) {
        BusLocation[] busLocationArray = busLocations.toArray(new BusLocation[0]);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_BUS_LOCATIONS, busLocationArray);
    }

    @Override
    public void saveLastFlightLocations(List<FlightLocation> flightLocations) {
        FlightLocation[] flightLocationArray = flightLocations.toArray(new FlightLocation[0]);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_FLIGHT_LOCATIONS, flightLocationArray);
    }

    @Override
    public void saveLastFerryLocations(List<FerryLocation> ferryLocations) {
        FerryLocation[] ferryLocationArray = ferryLocations.toArray(new FerryLocation[0]);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_FERRY_LOCATIONS, ferryLocationArray);
    }

    @Override
    public Flowable<List<BusLocation>> getBusLocations() {
        return Flowable.create(emitter -> {
            // Reads BUS_LOCATIONS, which is separate from the LAST_SEARCHED_BUS_LOCATIONS key used
            // by saveLastBusLocations and getLastBusLocations.
            BusLocation[] busLocations = localStorage.getObject(StorageKeys.BUS_LOCATIONS, BusLocation[].class, new BusLocation[0]);
            emitter.onNext(Arrays.asList(busLocations));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<BusLocation>> getLastBusLocations() {
        return Flowable.create(emitter -> {
            BusLocation[] busLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_BUS_LOCATIONS, BusLocation[].class, new BusLocation[0]);
            emitter.onNext(Arrays.asList(busLocationsLast));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<FlightLocation>> getLastFlightLocations() {
        return Flowable.create(emitter -> {
            FlightLocation[] flightLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_FLIGHT_LOCATIONS, FlightLocation[].class, new FlightLocation[0]);
            emitter.onNext(Arrays.asList(flightLocationsLast));
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<List<FerryLocation>> getLastFerryLocations() {
        return Flowable.create(emitter -> {
            FerryLocation[] ferryLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_FERRY_LOCATIONS, FerryLocation[].class, new FerryLocation[0]);
            emitter.onNext(Arrays.asList(ferryLocationsLast));
        }, BackpressureStrategy.BUFFER);
    }
}
