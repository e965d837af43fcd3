/*
 * A use case typed to take a list of BusPurchasePassenger and yield a String. It holds only the
 * injected PaymentRepository.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.BusPurchasePassenger;

import java.util.List;

import javax.inject.Inject;

public class BusPurchasePassengerNamesUseCase extends UseCase<String, List<BusPurchasePassenger>> {
    /**
     * Public and final, and set once in the constructor.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public BusPurchasePassengerNamesUseCase(PaymentRepository paymentDataRepository){

        this.paymentDataRepository=paymentDataRepository;
    }

}
