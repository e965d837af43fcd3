/*
 * Use case typed to turn a String into an Integer, backed by the PaymentRepository given to its
 * @Inject constructor.
 */
package app.usecase.payment;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class InstallmentCountUseCase extends UseCase<Integer, String> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public InstallmentCountUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
