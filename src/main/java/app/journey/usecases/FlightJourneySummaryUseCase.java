/*
 * A use case typed over a FlightJourneySummaryRequest input and a FlightJourneySummary output. It
 * stores only the JourneyDataStore from its injected constructor.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.model.FlightJourneySummaryRequest;

import javax.inject.Inject;

public class FlightJourneySummaryUseCase extends UseCase<FlightJourneySummary, FlightJourneySummaryRequest> {

    /**
     * The store is public and final and is assigned once.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public FlightJourneySummaryUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
