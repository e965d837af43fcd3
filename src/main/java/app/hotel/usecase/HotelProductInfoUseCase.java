/*
 * Extends UseCase with HotelProductInfoResponseModel and HotelProductInfoRequest, and its single
 * field is the HotelDataStore handed in by dependency injection.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelProductInfoRequest;
import com.cytavex.androidside.domain.model.hotel.HotelProductInfoResponseModel;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelProductInfoUseCase extends UseCase<HotelProductInfoResponseModel, HotelProductInfoRequest> {

    public final HotelDataStore hotelDataRepository;

    @Inject
    public HotelProductInfoUseCase(HotelDataStore hotelDataRepository) {
        // Stored as given, so a null argument would be kept without any check.
        this.hotelDataRepository = hotelDataRepository;
    }

}
