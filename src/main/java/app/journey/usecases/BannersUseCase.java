/*
 * Fetches the banners that suit a request from the journey API, or returns the shared offline
 * error when there is no connection. Data goes from the request model through the API service and
 * then through the mapper into the banner list.
 */
package app.journey.usecases;

import app.shared.response.error.ResponseErrors;
import api.response.mappers.BusResponseMapper;
import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.model.GetBannersRequest;

import java.util.List;

import javax.inject.Inject;
import io.reactivex.Flowable;

public class BannersUseCase extends UseCase<List<BannerResponse>, GetBannersRequest> {
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public BannersUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

    public Flowable getBanners(GetBannersRequest requestModel) {
        // Walks the repository's store factory to its API data store to reach the
        // BusResponseMapper, whose network check and service are used below.
        BusResponseMapper journeyApiService = journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // Connectivity is read once, when getBanners is called, not when the Flowable is
        // subscribed. When online, the response is flat-mapped through mapListItems.
        return journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.getSuitableBanners(requestModel).flatMap(BusResponseMapper::mapListItems)
                : ResponseErrors.offlineResponse();
    }
}
