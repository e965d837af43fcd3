package app.location.usecases;

import app.location.data.LocationDataStore;
import app.location.data.store.LocationDataStoreFactory;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.model.LocationRequestData;

import java.util.List;

import javax.inject.Inject;

public class LocationsUseCase extends UseCase<List<Location>, LocationRequestData<String>> {

    public final LocationDataStore locationDataRepository;

	@Inject
	public LocationsUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}

	// Uses the local store when cached, otherwise fetches from the API and hands the result to the local store
	public i.a.d_2<List<Location>> getLocations(LocationRequestData<String> requestModel, boolean isCache) {
		LocationDataStoreFactory locationDataStoreFactory = locationDataRepository.locationDataStoreFactory;
		// On the cached path, requestModel reaches the result only through resolveLocations,
		// together with the stored list; unlike getBusLocations, no connectivity check precedes
		// the API call.
		return isCache ? locationDataStoreFactory.localLocationDataStore.localService.localService.getLocations().b(cachedLocations -> {
			return locationDataStoreFactory.resolveLocations(requestModel, cachedLocations);
		}) : locationDataStoreFactory.apiLocationDataStore.getLocations(requestModel).a(locationDataStoreFactory.localLocationDataStore::saveLocations);
	}
}
