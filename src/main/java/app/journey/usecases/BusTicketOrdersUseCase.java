/*
 * A use case typed to take a String and yield a list of BusTicketOrderResponse. It holds only the
 * JourneyDataStore supplied by injection.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;

import java.util.List;

import javax.inject.Inject;

public class BusTicketOrdersUseCase extends UseCase<List<BusTicketOrderResponse>, String> {
    /**
     * Public and final, and set once in the constructor.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public BusTicketOrdersUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
