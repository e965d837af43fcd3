/*
 * A use case typed to take a SunDirectionsRequest and yield a list of SunDirection. It keeps only
 * the injected LocationDataStore.
 */
package app.location.usecases;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.SunDirection;
import com.cytavex.androidside.domain.model.SunDirectionsRequest;

import java.util.List;

import javax.inject.Inject;

public class SunDirectionsUseCase extends UseCase<List<SunDirection>, SunDirectionsRequest> {

    /**
     * Public and final, and fixed at construction.
     */
    public final LocationDataStore locationDataRepository;

	@Inject
	public SunDirectionsUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}
}
