/*
 * Extends UseCase with a List of SearchTerm and a String, and its state is a LocationDataStore,
 * not a HotelDataStore, set at construction.
 */
package app.hotel.usecase;

import com.cytavex.androidside.domain.entity.hotel.SearchTerm;

import app.location.data.LocationDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class SearchTermListUseCase extends UseCase<List<SearchTerm>, String> {

    public final LocationDataStore locationDataRepository;

    @Inject
    public SearchTermListUseCase(LocationDataStore locationDataRepository) {
        // Keeps the argument without a null check.
        this.locationDataRepository = locationDataRepository;
    }

}
