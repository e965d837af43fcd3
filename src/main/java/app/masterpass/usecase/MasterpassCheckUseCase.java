/*
 * Checks a card in two dependent steps: a payment token is generated from the session's MSISDN,
 * then checkCard receives the request together with the token response.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GeneratePaymentTokenUserData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.MasterpassCheckRequest;
import com.cytavex.androidside.domain.model.MasterpassCheckResponse;

import app.masterpass.data.MasterpassDataStore;
import app.masterpass.data.store.MasterpassDataStoreFactory;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassCheckUseCase extends UseCase<MasterpassCheckResponse, MasterpassCheckRequest> {

    public final MasterpassDataStore masterpassDataRepository;

    @Inject
    public MasterpassCheckUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    @Override
    public Flowable<MasterpassCheckResponse> execute(MasterpassCheckRequest request) {
        // The token data is stored on the request as soon as execute runs, before anyone
        // subscribes, so the request changes even if the returned Flowable is never used.
        MasterpassDataStoreFactory masterpassDataStoreFactory = masterpassDataRepository.masterpassDataStoreFactory;
        // Generate a payment token for the session's MSISDN, then send the request with it
        request.tokenRequestData = new GeneratePaymentTokenRequestData(new GeneratePaymentTokenUserData(masterpassDataStoreFactory.session.masterpassMsisdn));
        // An error from token generation ends the stream, so checkCard is only called after a
        // token response arrives.
        return masterpassDataStoreFactory.generatePaymentToken(request.tokenRequestData)
                .flatMap(tokenResponse -> masterpassDataStoreFactory.checkCard(request, tokenResponse));
    }
}
