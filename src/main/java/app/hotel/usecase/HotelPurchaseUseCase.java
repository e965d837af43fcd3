/*
 * Extends UseCase with HotelPurchaseResponse and HotelPurchaseRequest, and holds the
 * HotelDataStore that the injected constructor receives.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.domain.model.hotel.HotelPurchaseRequest;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelPurchaseUseCase extends UseCase<HotelPurchaseResponse, HotelPurchaseRequest> {

    /**
     * Public and final, so callers can reach the store but cannot replace it.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public HotelPurchaseUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }

}
