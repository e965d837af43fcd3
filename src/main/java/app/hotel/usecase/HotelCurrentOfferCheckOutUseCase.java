/*
 * Extends UseCase with HotelCurrentOfferCheckOutResponse and HotelCurrentOfferCheckOutRequest, and
 * keeps the HotelDataStore given to its injected constructor, which does not change afterwards.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutRequest;
import com.cytavex.androidside.domain.model.hotel.HotelCurrentOfferCheckOutResponse;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelCurrentOfferCheckOutUseCase extends UseCase<HotelCurrentOfferCheckOutResponse, HotelCurrentOfferCheckOutRequest> {

  public final HotelDataStore hotelDataRepository;

  /**
   * Marks the constructor for the injection framework to call.
   */
  @Inject
  public HotelCurrentOfferCheckOutUseCase(HotelDataStore hotelDataRepository) {
    this.hotelDataRepository = hotelDataRepository;
  }

}
