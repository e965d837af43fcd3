/*
 * A use case typed over FinalPricesForTicketDraftsRequestData as input and FinalPrices as output.
 * It stores only the PaymentRepository from its injected constructor.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.FinalPrices;
import com.cytavex.androidside.domain.model.FinalPricesForTicketDraftsRequestData;

import javax.inject.Inject;

public class FinalPricesUseCase extends UseCase<FinalPrices, FinalPricesForTicketDraftsRequestData> {
    /**
     * The repository is public and final and is set once.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public FinalPricesUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

}
