/*
 * Use case typed to turn a FlightJourneyRequestData into a single FlightJourneyResponseData, not a
 * list; its one added field is the JourneyDataStore given to its injected constructor.
 */
package app.usecase.journey;

import com.cytavex.androidside.domain.entity.FlightJourneyResponseData;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class FlightJourneyUseCase extends UseCase<FlightJourneyResponseData, FlightJourneyRequestData> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public FlightJourneyUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
