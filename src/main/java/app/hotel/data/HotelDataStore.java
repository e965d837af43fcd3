/*
 * Exposes the injected HotelDataStoreFactory through a public non-final field and does nothing
 * else.
 */
package app.hotel.data;

import app.hotel.data.store.HotelDataStoreFactory;

import javax.inject.Inject;

public class HotelDataStore {

    public HotelDataStoreFactory hotelDataStoreFactory;

    @Inject
    public HotelDataStore(HotelDataStoreFactory hotelDataStoreFactory) {
        this.hotelDataStoreFactory = hotelDataStoreFactory;
    }
}
