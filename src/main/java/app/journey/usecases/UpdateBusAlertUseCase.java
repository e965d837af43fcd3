/*
 * A use case typed to take a CreateBusAlertRequest and yield a Boolean. It holds only the injected
 * JourneyDataStore.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.CreateBusAlertRequest;

import javax.inject.Inject;

public class UpdateBusAlertUseCase extends UseCase<Boolean, CreateBusAlertRequest> {
    /**
     * Public and final, and set once.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public UpdateBusAlertUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
