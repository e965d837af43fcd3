/*
 * Use case typed to answer a FlightSalesContractRequest with a String result; it stores the
 * PaymentRepository it is constructed with in a final field.
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.model.FlightSalesContractRequest;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class SalesContractUseCase extends UseCase<String, FlightSalesContractRequest> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public SalesContractUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
