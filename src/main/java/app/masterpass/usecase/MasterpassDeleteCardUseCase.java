/*
 * Deletes a card in two dependent steps: a payment token is generated for the session's MSISDN,
 * then deleteCard is called with the request and that token response.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GeneratePaymentTokenUserData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardRequest;
import com.cytavex.androidside.domain.model.MasterpassDeleteCardResponse;

import app.masterpass.data.MasterpassDataStore;
import app.masterpass.data.store.MasterpassDataStoreFactory;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassDeleteCardUseCase extends UseCase<MasterpassDeleteCardResponse, MasterpassDeleteCardRequest> {

    public final MasterpassDataStore masterpassDataRepository;

    @Inject
    public MasterpassDeleteCardUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    @Override
    public Flowable<MasterpassDeleteCardResponse> execute(MasterpassDeleteCardRequest request) {
        // The MSISDN is read from the session when execute is called, not at subscription time,
        // and is written into the same request object that deleteCard later receives.
        MasterpassDataStoreFactory masterpassDataStoreFactory = masterpassDataRepository.masterpassDataStoreFactory;
        // Generate a payment token for the session's MSISDN, then send the request with it
        request.tokenRequestData = new GeneratePaymentTokenRequestData(new GeneratePaymentTokenUserData(masterpassDataStoreFactory.session.masterpassMsisdn));
        // flatMap chains the calls, so deleteCard runs once per emitted token response and never
        // runs if token generation fails.
        return masterpassDataStoreFactory.generatePaymentToken(request.tokenRequestData)
                .flatMap(tokenResponse -> masterpassDataStoreFactory.deleteCard(request, tokenResponse));
    }
}
