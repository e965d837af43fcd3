/*
 * Use case typed over a list of RentCarLocation and a String, holding the LocationDataStore it
 * receives through constructor injection in a public final field.
 */
package app.usecase.location;

import com.cytavex.androidside.domain.entity.RentCarLocation;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetRentCarLocations extends UseCase<List<RentCarLocation>, String> {
    public final LocationDataStore locationDataRepository;

    @Inject
    public GetRentCarLocations(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
