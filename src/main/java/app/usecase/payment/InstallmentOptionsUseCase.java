/*
 * Use case mapping an InstallmentOptionsRequestData to a List of InstallmentOption; its only added
 * state is the final PaymentRepository field, set once by the injected constructor.
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.entity.InstallmentOption;
import com.cytavex.androidside.domain.model.InstallmentOptionsRequestData;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import java.util.List;

import javax.inject.Inject;

public class InstallmentOptionsUseCase extends UseCase<List<InstallmentOption>, InstallmentOptionsRequestData> {

    public final PaymentRepository paymentDataRepository;

    @Inject
    public InstallmentOptionsUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
