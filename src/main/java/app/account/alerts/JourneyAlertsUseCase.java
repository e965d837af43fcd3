/*
 * A use case typed to take a String and yield a list of JourneyAlertsResponse. It keeps only the
 * DependencyHolder given to the injected constructor.
 */
package app.account.alerts;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.JourneyAlertsResponse;

import java.util.List;

import javax.inject.Inject;

public class JourneyAlertsUseCase extends UseCase<List<JourneyAlertsResponse>, String> {
    /**
     * The holder is public and final and is set once in the constructor.
     */
    public final DependencyHolder accountDataRepository;

    @Inject
    public JourneyAlertsUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


}
