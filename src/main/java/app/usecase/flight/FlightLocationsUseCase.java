/*
 * Use case mapping a FlightLocationsRequest to a List of FlightLocation; the LocationDataStore
 * handed to the @Inject constructor is its one added field and is final once set.
 */
package app.usecase.flight;

import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class FlightLocationsUseCase extends UseCase<List<FlightLocation>, FlightLocationsRequest> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public FlightLocationsUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
