/*
 * Extends UseCase with HotelValidCouponModel and HotelValidCouponRequest, and its only state is
 * the HotelDataStore given at construction.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.HotelValidCouponModel;
import com.cytavex.androidside.domain.model.hotel.HotelValidCouponRequest;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelValidCouponUseCase extends UseCase<HotelValidCouponModel, HotelValidCouponRequest> {

    /**
     * Public and final, so callers can read it and it stays fixed after the constructor runs.
     */
    public final HotelDataStore repository;

    @Inject
    public HotelValidCouponUseCase(HotelDataStore repository) {
        this.repository = repository;
    }
}
