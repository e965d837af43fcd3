/*
 * Extends UseCase with the type arguments HotelBeginTransanctionResponse and
 * HotelBeginTransanctionRequest, and holds one HotelDataStore that the injected constructor
 * supplies.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionRequest;
import com.cytavex.androidside.domain.model.hotel.HotelBeginTransanctionResponse;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelBeginTransactionUseCase extends UseCase<HotelBeginTransanctionResponse, HotelBeginTransanctionRequest> {

    /**
     * Public and final, so any caller can read the store, and it is assigned only once, in the
     * constructor.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public HotelBeginTransactionUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }

}
