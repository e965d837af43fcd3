/*
 * Builds the stream behind purchaseUpsellsForOrder. buildUseCaseSingle follows the injected
 * PaymentResultRepository to a ListResponseMapper2 and wraps the String in CytavexRequestModel
 * before sending it. The reply is flattened through mapListResponse into a List of
 * PurchaseUpsellResponseData.
 */
package app.usecase.upsell;

import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;

import api.response.mappers.ListResponseMapper2;

import app.paymentresult.PaymentResultRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class PurchaseUpsellUseCase extends UseCase<List<PurchaseUpsellResponseData>, String> {
    public final PaymentResultRepository paymentResultDataRepository;

    @Inject
    public PurchaseUpsellUseCase(PaymentResultRepository paymentResultDataRepository) {
        this.paymentResultDataRepository = paymentResultDataRepository;
    }

    @Override
    public Flowable buildUseCaseSingle(String requestValue) {
        ListResponseMapper2 apiService = paymentResultDataRepository.paymentResultDataStoreFactory.apiPaymentResultDataStore.apiService;
        // When isOnline() is false, no CytavexRequestModel is created and offlineResponse() is
        // returned; the check runs once, when this method runs, not on each subscription.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.purchaseUpsellsForOrder(new CytavexRequestModel<>(requestValue))
                .flatMap(ListResponseMapper2::mapListResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
