package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.model.GaldaVikDetailsRequest;

import javax.inject.Inject;

/**
 * Typed over GaldaVikDetailsRequest and GaldaVikDetails; stores only the injected
 * JourneyDataStore, public and final.
 */
public class GaldaVikDetailsUseCase extends UseCase<GaldaVikDetails, GaldaVikDetailsRequest> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GaldaVikDetailsUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
