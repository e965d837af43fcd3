/*
 * Use case typed over a list of SkeletonParametersResponse and an Integer that keeps the injected
 * JourneyDataStore in a public final field.
 */
package app.usecase.parameters;

import com.cytavex.androidside.domain.model.SkeletonParametersResponse;

import app.journey.data.JourneyDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetSkeletonParameters extends UseCase<List<SkeletonParametersResponse>, Integer> {
    public final JourneyDataStore journeyDataRepository;

    @Inject
    public GetSkeletonParameters(JourneyDataStore journeyDataRepository) {
        this.journeyDataRepository = journeyDataRepository;
    }
}
