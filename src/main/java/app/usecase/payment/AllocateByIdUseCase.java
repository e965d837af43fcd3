/*
 * Use case keyed by a plain String that yields AllocateData; it keeps the injected
 * PaymentRepository in a final public field.
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.entity.AllocateData;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class AllocateByIdUseCase extends UseCase<AllocateData, String> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public AllocateByIdUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
