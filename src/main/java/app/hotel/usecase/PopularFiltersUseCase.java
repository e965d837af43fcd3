/*
 * Extends UseCase with a List of GetPopularFilters and a String, and holds an injected
 * HotelDataStore.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;

import app.hotel.data.HotelDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class PopularFiltersUseCase extends UseCase<List<GetPopularFilters>, String> {

  /**
   * Public and final, and fixed once the object is constructed.
   */
  public final HotelDataStore hotelDataRepository;

  @Inject
  public PopularFiltersUseCase(HotelDataStore hotelDataRepository) {
    this.hotelDataRepository = hotelDataRepository;
  }

}
