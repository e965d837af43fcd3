/*
 * Extends UseCase with String and HotelSaveCheckOutRequestModel, and keeps one HotelDataStore set
 * by the injected constructor.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelSaveCheckOutRequestModel;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelSaveCheckOutUseCase extends UseCase<String, HotelSaveCheckOutRequestModel> {

    public final HotelDataStore hotelDataRepository;

    /**
     * The injection framework supplies the store here.
     */
    @Inject
    public HotelSaveCheckOutUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }

}
