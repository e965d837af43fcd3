/*
 * A use case typed to take a Long and yield a list of PaymentOption. Its only state is the
 * injected PaymentRepository.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.PaymentOption;

import java.util.List;

import javax.inject.Inject;

public class PaymentOptionsUseCase extends UseCase<List<PaymentOption>, Long> {
    /**
     * Public and final, and assigned once.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public PaymentOptionsUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

}
