package app.hotel.usecase;

import io.reactivex.Flowable;

import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.SearchResponseMapper;
import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

/**
 * Hotel search terms come from LocationDataStore, not HotelDataStore.
 */
public class HotelSearchTermUseCase extends UseCase<HotelSearchTermResponse, HotelSearchTermRequest> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public HotelSearchTermUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * Wraps the request in an CytavexRequestModel and maps the reply with toSearchTermResponse.
     * When offline, the API is never called.
     */
    public Flowable searchTerms(HotelSearchTermRequest hotelSearchTermRequest) {
        SearchResponseMapper apiService = locationDataRepository.locationDataStoreFactory.apiLocationDataStore.apiService;
        // Query the API only when the network is available
        return apiService.networkUtils.isOnline() ? apiService.apiService.searchHotelTerm(new CytavexRequestModel<>(hotelSearchTermRequest)).flatMap(SearchResponseMapper::mapSearchTerm)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
