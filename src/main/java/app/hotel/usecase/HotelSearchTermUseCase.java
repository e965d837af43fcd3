package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import app.api.LocationApiService;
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
    public i.a.d_2 searchTerms(HotelSearchTermRequest hotelSearchTermRequest) {
        LocationApiService apiService = locationDataRepository.locationDataStoreFactory.apiLocationDataStore.apiService;
        // Query the API only when the network is available
        return apiService.networkUtils.isConnected() ? apiService.apiService.getHotelSearchTerms(new CytavexRequestModel<>(hotelSearchTermRequest)).b(LocationApiService::toSearchTermResponse)
                : g.b.a.a.a.b();
    }
}
