/*
 * Use case typed to answer a DWRBannerSelectRequest with a Boolean; it keeps the injected
 * ClientDataStore in a final public field.
 */
package app.usecase.dwr;

import com.cytavex.androidside.domain.model.DWRBannerSelectRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class BannerSelectUseCase extends UseCase<Boolean, DWRBannerSelectRequest> {

    public final ClientDataStore repository;

    @Inject
    public BannerSelectUseCase(ClientDataStore repository) {
        this.repository = repository;
    }
}
