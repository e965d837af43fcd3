/*
 * Use case typed to answer a DWREventRequest with a Boolean, holding the ClientDataStore it
 * receives through its @Inject constructor.
 */
package app.usecase.dwr;

import com.cytavex.androidside.domain.model.DWREventRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class DwrEventUseCase extends UseCase<Boolean, DWREventRequest> {

    public final ClientDataStore repository;

    @Inject
    public DwrEventUseCase(ClientDataStore repository) {
        this.repository = repository;
    }
}
