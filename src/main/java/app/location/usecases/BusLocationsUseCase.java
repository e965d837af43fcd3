package app.location.usecases;

import app.location.data.LocationDataStore;
import app.location.data.store.LocationDataStoreFactory;
import api.response.mappers.SearchResponseMapper;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import java.util.List;

import javax.inject.Inject;

public class BusLocationsUseCase extends UseCase<List<BusLocation>, String> {

    public final LocationDataStore locationDataRepository;

	@Inject
	public BusLocationsUseCase(LocationDataStore locationDataRepository) {
		this.locationDataRepository = locationDataRepository;
	}

	// Reads from the local store when cached, otherwise from the API if the network is available
	public i.a.d_2<List<BusLocation>> getBusLocations(String filterText, boolean isCache) {
		LocationDataStoreFactory locationDataStoreFactory = locationDataRepository.locationDataStoreFactory;
		i.a.d_2 result;
		// isCache takes priority over network state: the local store is read even offline, and
		// filterText is not used on that path.
		if (isCache) {
			result = locationDataStoreFactory.localLocationDataStore.localService.localService.getBusLocations();
		} else {
			SearchResponseMapper apiService = locationDataStoreFactory.apiLocationDataStore.apiService;
			// This check guards only the API path; offline it yields the no-connection error,
			// never cached data.
			if (apiService.networkUtils.isNetworkAvailable()) {
				CytavexRequestModel model = new CytavexRequestModel<>(filterText);
				result = apiService.apiService.getBusLocations(model).b(SearchResponseMapper::mapBusLocations);
			} else {
				result = TextFormatter.noConnectionError();
			}
		}
		return result;
	}
}
