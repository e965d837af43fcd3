/*
 * Passes fetched location lists to saveLocations on the service inside the injected
 * LocalServiceHolderA; LocationDataStoreFactory calls it for every list the API emits.
 */
package app.location.data.store;

import com.cytavex.androidside.domain.entity.Location;

import app.inject.localservice.LocalServiceHolderA;

import java.util.List;

import javax.inject.Inject;

public class LocationLocalDataSource {

    public LocalServiceHolderA localService;

    @Inject
    public LocationLocalDataSource(LocalServiceHolderA localService) {
        this.localService = localService;
    }

    public void cacheLocations(List<Location> locs) {
        localService.localService.saveLocations(locs);
    }
}
