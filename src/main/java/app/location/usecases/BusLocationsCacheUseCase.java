/*
 * A use case typed to take a String and yield a list of BusLocation. Its only state is the
 * LocationDataStore given by injection.
 */
package app.location.usecases;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.BusLocation;

import java.util.List;

import javax.inject.Inject;

public class BusLocationsCacheUseCase extends UseCase<List<BusLocation>, String> {

    /**
     * Public and final, and assigned once in the constructor.
     */
    public final LocationDataStore locationDataRepository;

	@Inject
	public BusLocationsCacheUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}
}
