/*
 * Typed over Session and SessionRequest, this use case stores the ClientDataStore supplied by
 * injection in a public final field named clientDataRepository.
 */
package app.usecase.session;

import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.model.SessionRequest;

import app.client.data.ClientDataStore;
import app.usecase.UseCase;

import javax.inject.Inject;

public class CreateSession extends UseCase<Session, SessionRequest> {
    public final ClientDataStore clientDataRepository;

    @Inject
    public CreateSession(ClientDataStore clientDataRepository) {
        this.clientDataRepository = clientDataRepository;
    }
}
