/*
 * A use case typed over an AlternateBusRouteRequest input and a list of AlternateBusRoute output.
 * It stores only the JourneyDataStore given to its injected constructor.
 */
package app.journey.usecases;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.model.AlternateBusRouteRequest;

import java.util.List;

import javax.inject.Inject;

public class AlternateBusRoutesUseCase extends UseCase<List<AlternateBusRoute>, AlternateBusRouteRequest> {
    /**
     * The data store is public and final and is fixed at construction.
     */
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public AlternateBusRoutesUseCase(JourneyDataStore journeyDataRepository){
        this.journeyDataRepository = journeyDataRepository;
    }

}
