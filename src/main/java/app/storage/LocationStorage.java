/*
 * Declares how travel location lists and hotel search terms are saved and read back. Saves take a
 * whole list and the getters return Flowables; in LocationStorageImpl each save replaces the
 * stored list under one key and the matching getter reads that key when subscribed, emitting an
 * empty list when nothing is stored.
 */
package app.storage;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;

import io.reactivex.Flowable;

import java.util.List;

public interface LocationStorage {
    void saveLocations(List<Location> locations);

    Flowable<List<Location>> getLocations();

    void saveLastBusLocations(List<BusLocation> busLocations);

    void saveLastFlightLocations(List<FlightLocation> flightLocations);

    void saveLastFerryLocations(List<FerryLocation> ferryLocations);

    void saveRentCarLocations(List<RentCarLocation> rentCarLocations);

    void saveSearchTerms(List<SearchTerm> searchTerms);

    Flowable<List<SearchTerm>> getSearchTerms();

    Flowable<List<RentCarLocation>> getRentCarLocations();

    Flowable<List<BusLocation>> getBusLocations();

    Flowable<List<BusLocation>> getLastBusLocations();

    Flowable<List<FlightLocation>> getLastFlightLocations();

    Flowable<List<FerryLocation>> getLastFerryLocations();
}
