/*
 * A use case typed to take a BusTermsOfUseRequest and yield a String. Its only state is the
 * injected PaymentRepository.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.BusTermsOfUseRequest;

import javax.inject.Inject;

public class BusTermsOfUseUseCase extends UseCase<String, BusTermsOfUseRequest> {
   /**
    * Public and final, and assigned once.
    */
   public final PaymentRepository paymentDataRepository;

    @Inject
    public BusTermsOfUseUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

}
