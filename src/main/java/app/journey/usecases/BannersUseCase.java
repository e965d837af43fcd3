package app.journey.usecases;

import api.response.mappers.BusResponseMapper;
import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.model.GetBannersRequest;

import java.util.List;

import javax.inject.Inject;

public class BannersUseCase extends UseCase<List<BannerResponse>, GetBannersRequest> {
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public BannersUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

    /**
     * Connectivity is checked before the request is sent; when offline the no-connection error is
     * returned and the API is never called.
     */
    public i.a.d_2 getBanners(GetBannersRequest requestModel) {
        // The factory chain is read afresh on each call rather than held in a field.
        BusResponseMapper journeyApiService = journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        return journeyApiService.networkUtils.isNetworkAvailable()
                ? journeyApiService.apiService.getBanners(requestModel).b(BusResponseMapper::mapBanners)
                : TextFormatter.noConnectionError();
    }
}
