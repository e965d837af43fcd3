/*
 * Extends UseCase with a List of PaymentOption and a String, and keeps the HotelDataStore passed
 * in by injection.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.PaymentOption;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class PaymentOptionsUseCase extends UseCase<List<PaymentOption>, String> {
    /**
     * Assigned once, in the constructor.
     */
    public final HotelDataStore hotelDataRepository;

    @Inject
    public PaymentOptionsUseCase(HotelDataStore hotelDataRepository) {
        this.hotelDataRepository = hotelDataRepository;
    }
}
