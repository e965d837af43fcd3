/*
 * Fetches location lists from the search API. fetchLocations checks connectivity on the injected
 * SearchResponseMapper. When online, it sends the request data wrapped in a request model and
 * flattens each reply through mapListEntries; otherwise it returns the offline response.
 */
package app.location.data.store;

import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.SearchResponseMapper;
import app.util.TextFormatter;

import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class LocationApiDataSource {

    public SearchResponseMapper apiService;

    @Inject
    public LocationApiDataSource(SearchResponseMapper searchApiService) {
        this.apiService = searchApiService;
    }

    public Flowable<List<Location>> fetchLocations(LocationRequestData<String> locationRequestData) {
        // Reads the field once into a local, so the connectivity check and the request both use
        // the same mapper instance.
        SearchResponseMapper apiService = this.apiService;
        // Without a connection the request is not sent at all
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.getLocations(new CytavexRequestModel<>(locationRequestData)).flatMap(SearchResponseMapper::mapListEntries)
                : ResponseErrors.offlineResponse();
    }
}
