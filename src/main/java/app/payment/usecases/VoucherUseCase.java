/*
 * A use case typed to take a VoucherRequestModel and yield a VoucherResponse. Its only state is
 * the PaymentRepository supplied by injection.
 */
package app.payment.usecases;

import app.payment.PaymentRepository;
import app.usecase.UseCase;

import com.cytavex.androidside.domain.entity.VoucherResponse;
import com.cytavex.androidside.domain.model.VoucherRequestModel;

import javax.inject.Inject;

public class VoucherUseCase extends UseCase<VoucherResponse, VoucherRequestModel> {
    /**
     * The repository is public and final and is never reassigned.
     */
    public final PaymentRepository paymentDataRepository;

    @Inject
    public VoucherUseCase(PaymentRepository paymentDataRepository){

        this.paymentDataRepository = paymentDataRepository;
    }

}
