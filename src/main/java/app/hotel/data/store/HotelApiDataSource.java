/*
 * Keeps the injected HotelResponseMapper in a public non-final field for the hotel factory to hand
 * on.
 */
package app.hotel.data.store;

import api.response.mappers.HotelResponseMapper;

import javax.inject.Inject;

public class HotelApiDataSource {

    public HotelResponseMapper hotelApiService;

    @Inject
    public HotelApiDataSource(HotelResponseMapper hotelApiService) {
        this.hotelApiService = hotelApiService;
    }
}
