/*
 * Loads one GaldaVik by journey id from the journey API. buildUseCaseSingle delegates to
 * getGaldaVik, so both entry points share the same connectivity check and mapping.
 */
package app.journey.usecases;

import app.shared.response.error.ResponseErrors;
import api.response.mappers.BusResponseMapper;
import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import javax.inject.Inject;
import io.reactivex.Flowable;

public class GaldaVikUseCase extends UseCase<GaldaVik, String> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GaldaVikUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

    public Flowable<GaldaVik> getGaldaVik(String journeyId) {
        // Reaches the BusResponseMapper through the repository's factory and its API data store.
        BusResponseMapper journeyApiService = journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // The network check runs when the method is called. When online, the id is wrapped in a
        // CytavexRequestModel and the reply goes through mapGaldaVik; when offline,
        // ResponseErrors.offlineResponse comes back instead.
        return journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.getGaldaVik(new CytavexRequestModel<>(journeyId)).flatMap(BusResponseMapper::mapGaldaVik)
                : ResponseErrors.offlineResponse();
    }

    /** The checkout reloads its journey through execute. */
    @Override
    public Flowable<GaldaVik> buildUseCaseSingle(String journeyId) {
        // Each build makes a fresh Flowable and re-reads connectivity at that moment.
        return getGaldaVik(journeyId);
    }
}
