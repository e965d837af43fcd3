package app.usecase.account;

import com.cytavex.androidside.domain.entity.KeyValueModel;

import app.account.data.DependencyHolder;
import app.usecase.UseCase;

import javax.inject.Inject;

/**
 * Takes an Integer input and yields a KeyValueModel of String. Only the repository is held.
 */
public class KeyValueUseCase extends UseCase<KeyValueModel<String>, Integer> {

    public final DependencyHolder accountDataRepository;

    @Inject
    public KeyValueUseCase(DependencyHolder accountDataRepository) {
        this.accountDataRepository = accountDataRepository;
    }
}
