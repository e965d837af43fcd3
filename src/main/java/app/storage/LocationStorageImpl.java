package app.storage;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;

import i.a.a;
import i.a.d_2;

import java.util.Arrays;
import java.util.List;

/**
 * Stores each list as a JSON array under one key. An array class keeps its element type at
 * runtime, while a List class token loses it to erasure, so reads rebuild typed elements.
 */
public class LocationStorageImpl implements LocationStorage {
    public LocalStorage localStorage;

    public LocationStorageImpl(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    @Override
    public void saveLocations(List<Location> locations) {
        // A null list throws NullPointerException. An empty list is stored as "[]".
        Location[] locationArray = locations.toArray(new Location[0]);
        localStorage.putObject(StorageKeys.LOCATIONS, locationArray);
    }

    @Override
    public void saveRentCarLocations(List<RentCarLocation> rentCarLocations) {
        RentCarLocation[] locationArray = rentCarLocations.toArray(new RentCarLocation[0]);
        localStorage.putObject(StorageKeys.LAST_SEARCHED_RENT_CAR_LOCATIONS, locationArray);
    }

    @Override
    public void saveSearchTerms(List<SearchTerm> searchTerms) {
        SearchTerm[] searchTermsArray = searchTerms.toArray(new SearchTerm[0]);
        // The search terms share the HOTEL_RESERVATIONS key with getSearchTerms, so both must
        // change together.
        localStorage.putObject(StorageKeys.HOTEL_RESERVATIONS, searchTermsArray);
    }

    @Override
    public d_2<List<SearchTerm>> getSearchTerms() {
        return d_2.a(emitter -> {
            SearchTerm[] searchTerms = localStorage.getObject(StorageKeys.HOTEL_RESERVATIONS, SearchTerm[].class, new SearchTerm[0]);
            // Arrays.asList gives a fixed-size list backed by the array. set works, but add and
            // remove throw UnsupportedOperationException.
            emitter.a(Arrays.asList(searchTerms));
        }, a.BUFFER);
    }

    @Override
    public d_2<List<RentCarLocation>> getRentCarLocations() {
        return d_2.a(emitter -> {
            RentCarLocation[] rentCarLocations = localStorage.getObject(StorageKeys.LAST_SEARCHED_RENT_CAR_LOCATIONS, RentCarLocation[].class, new RentCarLocation[0]);
            emitter.a(Arrays.asList(rentCarLocations));
        }, a.BUFFER);
    }

    @Override
    public d_2<List<Location>> getLocations() {
        return d_2.a(emitter -> {
            // With the empty-array default, a missing key or unreadable JSON gives an empty list,
            // never null.
            Location[] locations = localStorage.getObject(StorageKeys.LOCATIONS, Location[].class, new Location[0]);
            emitter.a(Arrays.asList(locations));
        }, a.BUFFER);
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
    public d_2<List<BusLocation>> getBusLocations() {
        return d_2.a(emitter -> {
            // BUS_LOCATIONS is a different key from LAST_SEARCHED_BUS_LOCATIONS, which
            // getLastBusLocations reads.
            BusLocation[] busLocations = localStorage.getObject(StorageKeys.BUS_LOCATIONS, BusLocation[].class, new BusLocation[0]);
            emitter.a(Arrays.asList(busLocations));
        }, a.BUFFER);
    }

    @Override
    public d_2<List<BusLocation>> getLastBusLocations() {
        return d_2.a(emitter -> {
            BusLocation[] busLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_BUS_LOCATIONS, BusLocation[].class, new BusLocation[0]);
            emitter.a(Arrays.asList(busLocationsLast));
        }, a.BUFFER);
    }

    @Override
    public d_2<List<FlightLocation>> getLastFlightLocations() {
        return d_2.a(emitter -> {
            FlightLocation[] flightLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_FLIGHT_LOCATIONS, FlightLocation[].class, new FlightLocation[0]);
            emitter.a(Arrays.asList(flightLocationsLast));
        }, a.BUFFER);
    }

    @Override
    public d_2<List<FerryLocation>> getLastFerryLocations() {
        return d_2.a(emitter -> {
            FerryLocation[] ferryLocationsLast = localStorage.getObject(StorageKeys.LAST_SEARCHED_FERRY_LOCATIONS, FerryLocation[].class, new FerryLocation[0]);
            emitter.a(Arrays.asList(ferryLocationsLast));
        }, a.BUFFER);
    }
}
