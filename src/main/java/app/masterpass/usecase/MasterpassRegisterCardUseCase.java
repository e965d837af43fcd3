/*
 * Registers a card by one of two paths chosen by isCvvUnmasked: when false, a payment token is
 * generated for the session's MSISDN and registerCard gets the request and token response; when
 * true, the service's registerCard is called with the request alone.
 */
package app.masterpass.usecase;

import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.GeneratePaymentTokenUserData;
import com.cytavex.androidside.domain.model.GeneratePaymentTokenRequestData;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardRequest;
import com.cytavex.androidside.domain.model.MasterpassRegisterCardResponse;

import app.masterpass.data.MasterpassDataStore;
import app.masterpass.data.store.MasterpassDataStoreFactory;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class MasterpassRegisterCardUseCase extends UseCase<MasterpassRegisterCardResponse, MasterpassRegisterCardRequest> {

    public final MasterpassDataStore masterpassDataRepository;

    @Inject
    public MasterpassRegisterCardUseCase(MasterpassDataStore masterpassDataRepository) {
        this.masterpassDataRepository = masterpassDataRepository;
    }

    /**
     * For example, isCvvUnmasked false makes two remote calls (token, then registerCard), while
     * true makes one service call and leaves request.tokenRequestData as the caller set it.
     */
    public Flowable<MasterpassRegisterCardResponse> execute(MasterpassRegisterCardRequest request, boolean isCvvUnmasked) {
        if (!isCvvUnmasked) {
            MasterpassDataStoreFactory masterpassDataStoreFactory = masterpassDataRepository.masterpassDataStoreFactory;
            // Generate a payment token for the session's MSISDN, then send the request with it
            request.tokenRequestData = new GeneratePaymentTokenRequestData(new GeneratePaymentTokenUserData(masterpassDataStoreFactory.session.masterpassMsisdn));
            return masterpassDataStoreFactory.generatePaymentToken(request.tokenRequestData)
                    .flatMap(tokenResponse -> masterpassDataStoreFactory.registerCard(request, tokenResponse));
        }
        // Without token generation: the service is called directly
        return masterpassDataRepository.masterpassDataStoreFactory.masterpassDataStore.masterpassService.registerCard(request)
                .flatMap(MasterpassDataStoreFactory::toRegisterCardResult);
    }
}
