package app.usecase.journey;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.model.GaldaVikSummaryRequestData;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

/**
 * Yields a list of AlternateBusRoute for a GaldaVikSummaryRequestData, using the injected
 * journey data store.
 */
public class GaldaVikSummaryUseCase extends UseCase<List<AlternateBusRoute>, GaldaVikSummaryRequestData> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GaldaVikSummaryUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
