/*
 * Use case typed over a list of Parameters and a ParametersRequest that keeps the ClientDataStore
 * given to its injected constructor in a field named parametersRepository.
 */
package app.usecase.parameters;

import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.domain.model.ParametersRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class GetParameters extends UseCase<List<Parameters>, ParametersRequest> {
    public final ClientDataStore parametersRepository;

    @Inject
    public GetParameters(ClientDataStore parametersRepository) {
        this.parametersRepository = parametersRepository;
    }
}
