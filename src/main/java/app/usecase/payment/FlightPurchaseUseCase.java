package app.usecase.payment;

import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;

import app.payment.PaymentRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Fetches a flight purchase for a String request.
 */
public class FlightPurchaseUseCase extends UseCase<FlightPurchaseResponse, String> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public FlightPurchaseUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }

    @Override
    public Flowable buildUseCaseSingle(final String requestValue) {
        PurchaseResponseMapper apiService = paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The String is wrapped in CytavexRequestModel and the reply goes to
        // mapFlightPurchaseResponse. When offline at build time, getFlightPurchase is not called
        // and the no-network error is returned.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.getFlightPurchaseStatus(new CytavexRequestModel<>(requestValue))
                .flatMap(PurchaseResponseMapper::mapFlightPurchaseResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
