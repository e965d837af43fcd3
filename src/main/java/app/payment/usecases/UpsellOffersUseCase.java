/*
 * Fetches upsell offers for a request from the payment API. All of the work is in the build
 * method, which picks between the network call and the shared offline error.
 */
package app.payment.usecases;

import app.shared.response.error.ResponseErrors;
import api.response.mappers.PurchaseResponseMapper;
import app.payment.PaymentRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.UpsellOfferRequestData;

import java.util.List;

import javax.inject.Inject;
import io.reactivex.Flowable;

public class UpsellOffersUseCase extends UseCase<List<UpsellOffer>, UpsellOfferRequestData> {
    public final PaymentRepository paymentDataRepository;

    @Inject
    public UpsellOffersUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

    public Flowable buildUseCaseSingle(UpsellOfferRequestData upsellOfferRequestData) {
        // Reaches the PurchaseResponseMapper through the repository's factory and its API payment
        // store.
        PurchaseResponseMapper apiService = paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The whole request data object is wrapped in a CytavexRequestModel. Connectivity is read
        // at call time; when online, mapListPayload unwraps the offer list, and when offline
        // ResponseErrors.offlineResponse is returned.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.getUpsellOffers(new CytavexRequestModel<>(upsellOfferRequestData)).flatMap(PurchaseResponseMapper::mapListPayload)
                : ResponseErrors.offlineResponse();
    }
}
