/*
 * A use case typed to take BusPurchaseRequestData and yield BusPurchaseResponseData. Its only
 * state is the PaymentRepository supplied by injection.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.model.BusPurchaseRequestData;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;

import javax.inject.Inject;

public class BusPurchaseDataUseCase extends UseCase<BusPurchaseResponseData, BusPurchaseRequestData> {
    /**
     * The repository is public and final and is assigned once.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public BusPurchaseDataUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

}
