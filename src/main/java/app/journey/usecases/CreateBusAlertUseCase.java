/*
 * A use case typed to take a CreateBusAlertRequest and yield a Boolean. Its only state is the
 * injected JourneyDataStore.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.CreateBusAlertRequest;

import javax.inject.Inject;

public class CreateBusAlertUseCase extends UseCase<Boolean, CreateBusAlertRequest> {
    /**
     * Public and final, and fixed at construction.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public CreateBusAlertUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }

}
