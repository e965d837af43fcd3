/*
 * A use case typed with an Integer input and a Boolean output; its only state is the
 * DependencyHolder passed in by injection.
 */
package app.account.alerts;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

public class AccountFlagUseCase extends UseCase<Boolean, Integer> {
    public final DependencyHolder accountDataRepository;

    @Inject
    public AccountFlagUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }

}
