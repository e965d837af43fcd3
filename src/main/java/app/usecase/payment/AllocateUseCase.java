package app.usecase.payment;

import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.PurchaseResponseMapper;

import app.payment.PaymentRepository;
import app.usecase.UseCase;
import app.util.TextFormatter;

import i.a.d_2;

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
    public d_2 buildUseCaseSingle(final FlightJourneyRequestData requestValue) {
        PurchaseResponseMapper apiService = paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // When offline at build time, allocate is never called and the no-network error is
        // returned instead.
        return apiService.networkUtils.isNetworkAvailable()
                ? apiService.apiService.allocate(new CytavexRequestModel<>(requestValue))
                .b(PurchaseResponseMapper::mapAllocateResponse)
                : TextFormatter.noNetworkError();
    }
}
