/*
 * Extends UseCase with HotelPurchaseResponse and a plain String as the second type argument, and
 * keeps an injected HotelDataStore.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class HotelPurchaseStatusUseCase extends UseCase<HotelPurchaseResponse, String> {

  /**
   * Set once, in the constructor.
   */
  public final HotelDataStore hotelDataRepository;

  @Inject
  public HotelPurchaseStatusUseCase(HotelDataStore hotelDataRepository) {
    this.hotelDataRepository = hotelDataRepository;
  }

}
