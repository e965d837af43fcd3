/*
 * Holds the injected hotel API source in a public field that can be reassigned.
 */
package app.hotel.data.store;

import javax.inject.Inject;

public class HotelDataStoreFactory {

    public HotelApiDataSource apiHotelDataStore;

    @Inject
    public HotelDataStoreFactory(HotelApiDataSource apiHotelDataStore) {
        this.apiHotelDataStore = apiHotelDataStore;
    }
}
