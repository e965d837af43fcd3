/*
 * Supplies the bus location list from one of two sources chosen by a flag: the whole list from the
 * local store, or a text-filtered list from the API when the device is online.
 */
package app.location.usecases;

import app.location.data.LocationDataStore;
import app.location.data.store.LocationDataStoreFactory;
import api.response.mappers.SearchResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;
import app.shared.response.error.ResponseErrors;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import java.util.List;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class BusLocationsUseCase extends UseCase<List<BusLocation>, String> {

    public final LocationDataStore locationDataRepository;

	@Inject
	public BusLocationsUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}

	// Reads from the local store when cached, otherwise from the API if the network is available
	public Flowable<List<BusLocation>> getBusLocations(String filterText, boolean isCache) {
		LocationDataStoreFactory locationDataStoreFactory = locationDataRepository.locationDataStoreFactory;
		Flowable result;
		// On the cached path, filterText is not used and connectivity is not checked. For example,
		// getBusLocations("abc", true) and getBusLocations(null, true) read the same stored list.
		if (isCache) {
			result = locationDataStoreFactory.localLocationDataStore.localService.localService.getBusLocations();
		} else {
			SearchResponseMapper apiService = locationDataStoreFactory.apiLocationDataStore.apiService;
			// Only the API path checks connectivity, and it does so at call time. When offline it
			// returns the shared offline error rather than falling back to the local store.
			if (apiService.networkUtils.isOnline()) {
				CytavexRequestModel<String> model = new CytavexRequestModel<>(filterText);
				// The filter text is wrapped in a CytavexRequestModel, and mapListValues turns the
				// response into the location list.
				result = apiService.apiService.getBusLocations(model).flatMap(SearchResponseMapper::mapListValues);
			} else {
				result = ResponseErrors.offlineResponse();
			}
		}
		return result;
	}
}
