/*
 * A use case typed to take ValidatePassengerDraftsRequestData and yield a Boolean. It keeps only
 * the injected PaymentRepository.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.ValidatePassengerDraftsRequestData;

import javax.inject.Inject;

public class ValidatePassengerDraftsUseCase extends UseCase<Boolean, ValidatePassengerDraftsRequestData> {
    /**
     * Public and final, and set once in the constructor.
     */
    public final PaymentRepository paymentDataRepository;


    @Inject
    public ValidatePassengerDraftsUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
