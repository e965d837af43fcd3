/*
 * Searches rent car locations for a query string through the API service reached from the injected
 * location data store. When the device is online, the request is bounded by a configured timeout
 * and its result is mapped by SearchResponseMapper. When offline, the shared offline response is
 * returned and no request is made.
 */
package app.usecase.location;

import com.cytavex.androidside.BuildConfig;
import com.cytavex.androidside.domain.entity.RentCarLocation;

import api.response.mappers.SearchResponseMapper;
import app.location.data.LocationDataStore;
import app.location.data.store.LocationApiDataSource;
import app.usecase.UseCase;
import app.util.TextFormatter;

import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchRentCarLocations extends UseCase<List<RentCarLocation>, String> {
    public final LocationDataStore locationDataRepository;

    @Inject
    public SearchRentCarLocations(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }

    public Flowable<List<RentCarLocation>> searchLocations(String query) {
        LocationApiDataSource apiLocationDataStore = locationDataRepository.locationDataStoreFactory.apiLocationDataStore;
        SearchResponseMapper apiService = apiLocationDataStore.apiService;
        Flowable result;
        if (apiService.networkUtils.isOnline()) {
            Flowable request = apiService.apiService.getRentCarLocations(true, query);
            // The configured timeout is read as an Integer and widened to long, and the unit on
            // the next line makes it count as milliseconds.
            long timeout = BuildConfig.NETWORKING_REQUEST_TIMEOUT_FOR_LOCATION.intValue();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // When the request times out, an empty location list is emitted instead
            Flowable fallback = Flowable.just(new ArrayList());
            // The fallback list also goes through mapNonEmptyList, so how that mapper treats an
            // empty list decides what a timed-out search emits.
            result = request.timeout(timeout, unit, Schedulers.computation(), fallback).flatMap(list -> SearchResponseMapper.mapNonEmptyList((List) list));
        } else {
            result = ResponseErrors.offlineResponse();
        }
        return result;
    }
}
