/*
 * Extends UseCase with HotelReservationModel and SearchHotelReservationDetailRequest, and holds a
 * JourneyDataStore rather than a HotelDataStore, supplied through the injected constructor.
 */
package app.hotel.usecase.journey;

import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.SearchHotelReservationDetailRequest;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelReservationDetailUseCase extends UseCase<HotelReservationModel, SearchHotelReservationDetailRequest> {
    /**
     * Public and final, so callers can read the store but cannot replace it.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public HotelReservationDetailUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
