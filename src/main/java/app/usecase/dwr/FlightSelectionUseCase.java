/*
 * Use case whose input is a whole List of DWRFlightSelectionRequest, not a single request, and
 * whose result is a Boolean; it holds the injected JourneyDataStore.
 */
package app.usecase.dwr;

import com.cytavex.androidside.domain.model.DWRFlightSelectionRequest;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class FlightSelectionUseCase extends UseCase<Boolean, List<DWRFlightSelectionRequest>> {

    public final JourneyDataStore journeyDataRepository;

    @Inject
    public FlightSelectionUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
