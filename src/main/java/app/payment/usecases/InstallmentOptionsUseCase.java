/*
 * A use case typed to take InstallmentOptionsRequestData and yield a list of InstallmentOption. It
 * holds only the PaymentRepository passed in by injection.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;

import java.util.List;

import javax.inject.Inject;

public class InstallmentOptionsUseCase extends UseCase<List<InstallmentOption>, InstallmentOptionsRequestData> {
    /**
     * Public and final, and fixed at construction.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public InstallmentOptionsUseCase(PaymentRepository paymentDataRepository){
        this.paymentDataRepository = paymentDataRepository;
    }

}
