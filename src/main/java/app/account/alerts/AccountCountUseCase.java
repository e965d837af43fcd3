/*
 * A use case typed to take an Integer and yield a Boolean; it holds nothing but the injected
 * DependencyHolder.
 */
package app.account.alerts;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

public class AccountCountUseCase extends UseCase<Boolean, Integer> {
    /**
     * This field is public and final, so the holder stays fixed for the object's life.
     */
    public final DependencyHolder accountDataRepository;

    @Inject
    public AccountCountUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }


}
