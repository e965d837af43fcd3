package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.model.BusJourneysRequest;

import java.util.List;

import javax.inject.Inject;

/**
 * Typed over BusJourneysRequest and a list of GaldaVik; only the injected JourneyDataStore is
 * stored here.
 */
public class BusJourneysUseCase extends UseCase<List<GaldaVik>, BusJourneysRequest> {
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public BusJourneysUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
