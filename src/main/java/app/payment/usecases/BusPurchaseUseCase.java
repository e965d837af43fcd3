/*
 * Looks up the status of a bus purchase by its id through the payment API. buildUseCaseSingle
 * routes to getBusPurchase, so direct calls and builds give the same stream.
 */
package app.payment.usecases;

import app.shared.response.error.ResponseErrors;
import api.response.mappers.PurchaseResponseMapper;
import app.payment.PaymentRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import javax.inject.Inject;
import io.reactivex.Flowable;

public class BusPurchaseUseCase extends UseCase<BusPurchaseResponseData, String> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public BusPurchaseUseCase(PaymentRepository paymentDataRepository) {

        this.paymentDataRepository = paymentDataRepository;
    }

    public Flowable getBusPurchase(String purchaseId) {
        // Follows the repository's factory to the API payment store to reach the
        // PurchaseResponseMapper.
        PurchaseResponseMapper apiService = paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // Connectivity is read when the method runs. When online, the id is wrapped in a
        // CytavexRequestModel and the reply is mapped by mapBusPurchaseResult; when offline, the
        // shared offline error is returned.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.getBusPurchaseStatus(new CytavexRequestModel<>(purchaseId)).flatMap(PurchaseResponseMapper::mapBusPurchaseResult)
                : ResponseErrors.offlineResponse();
    }

    /** The status of the purchase, as the view model asks it through execute. */
    @Override
    public Flowable<BusPurchaseResponseData> buildUseCaseSingle(String purchaseId) {
        // Each call re-checks the network, because a new Flowable is built every time.
        return getBusPurchase(purchaseId);
    }


}
