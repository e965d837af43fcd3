/*
 * Extends UseCase with HotelReservationModel and HotelBookingDetailRequest, and keeps the
 * HotelDataStore that dependency injection passes to its constructor.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.domain.model.hotel.HotelBookingDetailRequest;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelBookingDetailUseCase extends UseCase<HotelReservationModel, HotelBookingDetailRequest> {

    public final HotelDataStore hotelDataRepository;

    /**
     * The argument is stored without a null check.
     */
    @Inject
    public HotelBookingDetailUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }
}
