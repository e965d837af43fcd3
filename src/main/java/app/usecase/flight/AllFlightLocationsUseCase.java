/*
 * Use case yielding a List of FlightLocation whose request type is plain Object, so no request
 * model is required; it holds the injected LocationDataStore.
 */
package app.usecase.flight;

import com.cytavex.androidside.domain.entity.FlightLocation;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class AllFlightLocationsUseCase extends UseCase<List<FlightLocation>, Object> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public AllFlightLocationsUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
