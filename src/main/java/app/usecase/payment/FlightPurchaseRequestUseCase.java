/*
 * Use case typed to answer a FlightPurchaseRequest with a FlightPurchaseResponse, the same result
 * type FlightPurchaseUseCase yields for a String; it holds the injected PaymentRepository.
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.model.FlightPurchaseRequest;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class FlightPurchaseRequestUseCase extends UseCase<FlightPurchaseResponse, FlightPurchaseRequest> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public FlightPurchaseRequestUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
