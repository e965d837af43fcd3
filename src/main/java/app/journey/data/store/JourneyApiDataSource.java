/*
 * Keeps the injected BusResponseMapper in a public non-final field as the journey source's
 * service.
 */
package app.journey.data.store;

import api.response.mappers.BusResponseMapper;

import javax.inject.Inject;

public class JourneyApiDataSource {

    public BusResponseMapper journeyApiService;

    @Inject
    public JourneyApiDataSource(BusResponseMapper journeyApiService) {
        this.journeyApiService = journeyApiService;
    }
}
