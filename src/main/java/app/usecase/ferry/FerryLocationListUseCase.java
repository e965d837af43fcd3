/*
 * Use case typed to turn a FerryLocationRequest into a List of FerryLocation, backed by the
 * LocationDataStore passed in at construction and kept in a final public field.
 */
package app.usecase.ferry;

import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.model.FerryLocationRequest;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class FerryLocationListUseCase extends UseCase<List<FerryLocation>, FerryLocationRequest> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public FerryLocationListUseCase(LocationDataStore locationDataRepository) {
        this.locationDataRepository = locationDataRepository;
    }
}
