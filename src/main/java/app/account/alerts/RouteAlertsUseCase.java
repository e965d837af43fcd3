/*
 * A use case typed to take a String and yield a list of RouteAlertResponse. Its only state is the
 * injected DependencyHolder.
 */
package app.account.alerts;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.RouteAlertResponse;

import java.util.List;

import javax.inject.Inject;

public class RouteAlertsUseCase extends UseCase<List<RouteAlertResponse>, String> {
    /**
     * The holder is public and final and is assigned once.
     */
    public final DependencyHolder accountDataRepository;

    @Inject
    public RouteAlertsUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


}
