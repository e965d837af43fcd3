/*
 * Decides where location lists come from. getLocations either emits a list the caller already
 * holds, or asks LocationApiDataSource for a fresh one. In the second case, each fetched list is
 * handed to LocationLocalDataSource for caching before it is passed on.
 */
package app.location.data.store;

import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.model.LocationRequestData;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class LocationDataStoreFactory {

    public final LocationApiDataSource apiLocationDataStore;
    public final LocationLocalDataSource localLocationDataStore;
    public final CytavexSession session;

    @Inject
    public LocationDataStoreFactory(
            LocationApiDataSource apiLocationDataStore,
            LocationLocalDataSource localLocationDataStore,
            CytavexSession session) {

        this.apiLocationDataStore = apiLocationDataStore;
        this.localLocationDataStore = localLocationDataStore;
        this.session = session;
    }

    // Fetches and caches the locations unless more than one is already known
    public Publisher getLocations(LocationRequestData locationRequestData, List list) {
        // Empty or one-element lists trigger the fetch. A two-element list is wrapped by
        // Flowable.just and emitted unchanged, without touching the network or the cache. A null
        // list throws NullPointerException here. The Consumer cast fits the method reference to
        // the raw-typed stream.
        return list.size() <= 1
            ? this.apiLocationDataStore.fetchLocations(locationRequestData)
                .doOnNext((Consumer<List<Location>>) this.localLocationDataStore::cacheLocations)
            : Flowable.just(list);
    }
}
