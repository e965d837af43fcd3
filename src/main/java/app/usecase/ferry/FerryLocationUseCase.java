package app.usecase.ferry;

import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.model.FerryLocationRequest;

import api.response.mappers.SearchResponseMapper;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

/**
 * Looks up ferry locations for a FerryLocationRequest.
 */
public class FerryLocationUseCase extends UseCase<List<FerryLocation>, FerryLocationRequest> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public FerryLocationUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }

    @Override
    public Flowable<List<FerryLocation>> buildUseCaseSingle(final FerryLocationRequest requestValue) {
        SearchResponseMapper apiService = locationDataRepository.locationDataStoreFactory.apiLocationDataStore.apiService;
        // Unlike the other calls here, the request goes to getFerryLocations as is, not wrapped in
        // CytavexRequestModel. When offline at build time, no call is made and the no-network error
        // is returned.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.getSeaLocations(requestValue).flatMap(SearchResponseMapper::mapItemListValues)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
