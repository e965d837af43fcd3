/*
 * Extends UseCase with a List of HotelOffersResponseModel and with HotelOffersRequestModel, and
 * holds one HotelDataStore set by the injected constructor.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelOffersRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class HotelOffersUseCase extends UseCase<List<HotelOffersResponseModel>, HotelOffersRequestModel> {

    /**
     * Final, so it cannot be reassigned after injection.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public HotelOffersUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }
}
