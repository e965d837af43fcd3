package app.usecase.location;

import com.cytavex.androidside.BuildConfig;
import com.cytavex.androidside.domain.entity.RentCarLocation;

import api.response.mappers.SearchResponseMapper;
import app.location.data.LocationDataStore;
import app.location.data.store.LocationApiDataSource;
import app.usecase.UseCase;
import app.util.TextFormatter;

import i.a.d_2;
import i.a.n_2;
import i.a.t.g_2;
import i.a.u.e.a.v;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Use case that searches rent-car locations by text through the location API data source.
 */
public class SearchRentCarLocations extends UseCase<List<RentCarLocation>, String> {
    public final LocationDataStore locationDataRepository;

    @Inject
    public SearchRentCarLocations(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * When offline, the no-connection result is returned and no request is built.
     */
    public d_2 searchLocations(String query) {
        LocationApiDataSource apiLocationDataStore = locationDataRepository.locationDataStoreFactory.apiLocationDataStore;
        SearchResponseMapper apiService = apiLocationDataStore.apiService;
        d_2 result;
        if (apiService.networkUtils.isNetworkAvailable()) {
            // Every search sends true as the first argument, and the query is passed through
            // unchanged.
            d_2 request = apiService.apiService.searchCarLocations(true, query);
            // The build config value is read as an int and widened to a long, and the unit below
            // makes it milliseconds.
            long timeout = BuildConfig.NETWORKING_REQUEST_TIMEOUT_FOR_LOCATION.intValue();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // When the request times out, an empty location list is emitted instead
            d_2 fallback = d_2.c(new ArrayList());
            i.a.u.b.b.a(fallback, "other is null");
            n_2 scheduler = i.a.x.a.a_4;
            i.a.u.b.b.a(unit, "timeUnit is null");
            i.a.u.b.b.a(scheduler, "scheduler is null");
            // Fallback, unit and scheduler are all checked before this construction, so keep those
            // checks ahead of it.
            result = new v<>(request, timeout, unit, scheduler, fallback).b((g_2<List, n.c.a>) SearchResponseMapper::mapRentCarLocations);
        } else {
            result = TextFormatter.noConnection();
        }
        return result;
    }
}
