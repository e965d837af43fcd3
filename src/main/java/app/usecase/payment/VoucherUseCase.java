/*
 * Use case turning a VoucherFlightRequestModel into a VoucherResponse; its PaymentRepository
 * field, unlike those of the other payment use cases, is not final and can be replaced after
 * construction.
 */
package app.usecase.payment;

import com.cytavex.androidside.domain.entity.VoucherFlightRequestModel;
import com.cytavex.androidside.domain.entity.VoucherResponse;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import javax.inject.Inject;

public class VoucherUseCase extends UseCase<VoucherResponse, VoucherFlightRequestModel> {

    public PaymentRepository paymentDataRepository;

    @Inject
    public VoucherUseCase(PaymentRepository paymentDataRepository) {
        this.paymentDataRepository = paymentDataRepository;
    }
}
