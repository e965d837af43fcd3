/*
 * Extends UseCase with a List of InstallmentOption and with InstallmentOptionsRequestData, and
 * holds one HotelDataStore set by the injected constructor.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class InstallmentOptionsUseCase extends UseCase<List<InstallmentOption>, InstallmentOptionsRequestData> {

    /**
     * Final, so it keeps the injected instance for the whole lifetime of the object.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public InstallmentOptionsUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }

}
