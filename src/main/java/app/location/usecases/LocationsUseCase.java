package app.location.usecases;

import app.location.data.LocationDataStore;
import app.location.data.store.LocationDataStoreFactory;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.model.LocationRequestData;

import java.util.List;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class LocationsUseCase extends UseCase<List<Location>, LocationRequestData<String>> {

    public final LocationDataStore locationDataRepository;

	@Inject
	public LocationsUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}

	// Uses the local store when cached, otherwise fetches from the API and hands the result to the local store
	public Flowable<List<Location>> getLocations(LocationRequestData<String> requestModel, boolean isCache) {
		LocationDataStoreFactory locationDataStoreFactory = locationDataRepository.locationDataStoreFactory;
		// On the cached path, requestModel reaches the result only through getLocations,
		// together with the stored list; unlike getBusLocations, no connectivity check precedes
		// the API call.
		return isCache ? locationDataStoreFactory.localLocationDataStore.localService.localService.getLocations().flatMap(cachedLocations -> {
			return locationDataStoreFactory.getLocations(requestModel, cachedLocations);
		}) : locationDataStoreFactory.apiLocationDataStore.fetchLocations(requestModel).doOnNext(locationDataStoreFactory.localLocationDataStore::cacheLocations);
	}
}
