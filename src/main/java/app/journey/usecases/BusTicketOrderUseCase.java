/*
 * A use case typed to take OrderRequestData and yield a BusTicketOrderResponse. It keeps only the
 * injected JourneyDataStore, in a public final field.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.model.OrderRequestData;

import javax.inject.Inject;

public class BusTicketOrderUseCase extends UseCase<BusTicketOrderResponse, OrderRequestData> {
    /**
     * The store is assigned once and never replaced.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public BusTicketOrderUseCase(JourneyDataStore journeyDataRepository){
        this.journeyDataRepository = journeyDataRepository;
    }

}
