/*
 * Extends UseCase with a List of HotelReservationModel and a String, and keeps the
 * JourneyDataStore given by dependency injection.
 */
package app.hotel.usecase.journey;

import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class HotelReservationsListUseCase extends UseCase<List<HotelReservationModel>, String> {

    /**
     * Fixed once the constructor has run.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public HotelReservationsListUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
