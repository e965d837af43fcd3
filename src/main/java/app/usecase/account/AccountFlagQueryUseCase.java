/*
 * Long-in, Boolean-out use case that keeps the injected holder but inherits the base build, so
 * execute emits nothing and completes.
 */
package app.usecase.account;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

public class AccountFlagQueryUseCase extends UseCase<Boolean, Long> {

	public final DependencyHolder accountDataRepository;

	@Inject
	public AccountFlagQueryUseCase(DependencyHolder accountDataRepository) {
		this.accountDataRepository = accountDataRepository;
	}
}
