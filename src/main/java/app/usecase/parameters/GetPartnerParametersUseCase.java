/*
 * Typed over a list of GetPartnerParameters and a String, this use case holds the JourneyDataStore
 * from its injected constructor in a public final field.
 */
package app.usecase.parameters;

import com.cytavex.androidside.domain.entity.GetPartnerParameters;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetPartnerParametersUseCase extends UseCase<List<GetPartnerParameters>, String> {
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GetPartnerParametersUseCase(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
