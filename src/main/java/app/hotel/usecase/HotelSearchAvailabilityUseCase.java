/*
 * Extends UseCase with HotelSearchAvabilityResponseModel and HotelSearchAvabilityRequestModel, and
 * holds a HotelDataStore passed to its injected constructor.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelSearchAvailabilityUseCase extends UseCase<HotelSearchAvabilityResponseModel, HotelSearchAvabilityRequestModel> {

    /**
     * Not final, so any code can reassign it after construction.
     */
    public HotelDataStore hotelDataRepository;

    @Inject
    public HotelSearchAvailabilityUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }
}
