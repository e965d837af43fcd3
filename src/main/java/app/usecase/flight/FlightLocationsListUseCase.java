/*
 * Use case typed to map a FlightLocationsRequest to a List of FlightLocation; it shares its
 * request and result types with FlightLocationsUseCase and keeps the injected LocationDataStore.
 */
package app.usecase.flight;

import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class FlightLocationsListUseCase extends UseCase<List<FlightLocation>, FlightLocationsRequest> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public FlightLocationsListUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
