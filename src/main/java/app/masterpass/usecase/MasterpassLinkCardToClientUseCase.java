/*
 * Links a card to a client: a payment token is first generated for the session's MSISDN, and the
 * request plus the token response are then handed to linkCardToClient.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GeneratePaymentTokenUserData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientRequest;
import com.cytavex.androidside.domain.model.MasterpassLinkCardToClientResponse;

import app.masterpass.data.MasterpassDataStore;
import app.masterpass.data.store.MasterpassDataStoreFactory;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassLinkCardToClientUseCase extends UseCase<MasterpassLinkCardToClientResponse, MasterpassLinkCardToClientRequest> {

    /**
     * Set once by injection; execute reaches the session and both remote calls through its
     * masterpassDataStoreFactory field.
     */
    public final MasterpassDataStore masterpassDataRepository;

    @Inject
    public MasterpassLinkCardToClientUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    @Override
    public Flowable<MasterpassLinkCardToClientResponse> execute(MasterpassLinkCardToClientRequest request) {
        // Taking the factory once keeps the session read and both remote calls on the same
        // instance within one execute call.
        MasterpassDataStoreFactory masterpassDataStoreFactory = masterpassDataRepository.masterpassDataStoreFactory;
        // Generate a payment token for the session's MSISDN, then send the request with it
        request.tokenRequestData = new GeneratePaymentTokenRequestData(new GeneratePaymentTokenUserData(masterpassDataStoreFactory.session.masterpassMsisdn));
        // The link call depends on the token response, so it is chained with flatMap rather than
        // run alongside token generation.
        return masterpassDataStoreFactory.generatePaymentToken(request.tokenRequestData)
                .flatMap(tokenResponse -> masterpassDataStoreFactory.linkCardToClient(request, tokenResponse));
    }
}
