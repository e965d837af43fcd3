/*
 * Use case typed to answer a DWRSelectSeatRequest with a Boolean; its only added state is the
 * ClientDataStore passed to its constructor.
 */
package app.usecase.dwr;

import com.cytavex.androidside.domain.model.DWRSelectSeatRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class SelectSeatUseCase extends UseCase<Boolean, DWRSelectSeatRequest> {

    public final ClientDataStore repository;

    @Inject
    public SelectSeatUseCase(ClientDataStore repository) {
        this.repository = repository;
    }
}
