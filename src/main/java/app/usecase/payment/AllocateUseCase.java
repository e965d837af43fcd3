/*
 * Builds the allocate-flight stream. buildUseCaseSingle reaches the PurchaseResponseMapper through
 * the injected PaymentRepository's factory and api data store. It checks networkUtils once, then
 * either calls allocateFlight or returns offlineResponse().
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;

import app.payment.PaymentRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Allocates for a flight journey. The FlightJourneyRequestData is wrapped in CytavexRequestModel
 * and the reply becomes AllocateData.
 */
public class AllocateUseCase extends UseCase<AllocateData, FlightJourneyRequestData> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public AllocateUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }

    @Override
    public Flowable buildUseCaseSingle(final FlightJourneyRequestData requestValue) {
        PurchaseResponseMapper apiService = paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // isOnline() is read when the Flowable is built, not when it is subscribed, so a Flowable
        // built while offline is the offlineResponse() one even if the network returns; build a
        // new one to try again.
        return apiService.networkUtils.isOnline()
                ? apiService.apiService.allocateFlight(new CytavexRequestModel<>(requestValue))
                .flatMap(PurchaseResponseMapper::mapAllocateDataResponse)
                : app.shared.response.error.ResponseErrors.offlineResponse();
    }
}
