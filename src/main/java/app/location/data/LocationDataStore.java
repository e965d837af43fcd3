/*
 * Exposes the injected LocationDataStoreFactory, whose getLocations chooses between a held list
 * and a network fetch, through a final public field.
 */
package app.location.data;

import app.location.data.store.LocationDataStoreFactory;

import javax.inject.Inject;

public class LocationDataStore {

    public final LocationDataStoreFactory locationDataStoreFactory;

    @Inject
    public LocationDataStore(LocationDataStoreFactory locationDataStoreFactory) {
        this.locationDataStoreFactory = locationDataStoreFactory;
    }
}
