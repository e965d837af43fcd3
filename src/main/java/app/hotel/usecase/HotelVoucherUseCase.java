/*
 * Extends UseCase with HotelVoucherResponse and HotelVoucherRequest, and keeps the HotelDataStore
 * that dependency injection supplies.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelVoucherRequest;
import com.cytavex.androidside.domain.model.hotel.HotelVoucherResponse;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelVoucherUseCase extends UseCase<HotelVoucherResponse, HotelVoucherRequest> {

    public final HotelDataStore hotelDataRepository;

    /**
     * Stores the argument as it is, without a null check.
     */
    @Inject
    public HotelVoucherUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }
}
