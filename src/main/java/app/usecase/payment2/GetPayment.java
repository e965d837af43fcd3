package app.usecase.payment2;

import app.payment.PaymentRepository;
import app.repository.PaymentDomainRepository;
import app.usecase.UseCase;

import i.a.d_2;

import javax.inject.Inject;

/**
 * The constructor takes a PaymentRepository but stores it as a PaymentDomainRepository, and the
 * result type is Object.
 */
public class GetPayment extends UseCase<Object, Integer> {
    public final PaymentDomainRepository paymentRepository;

    @Inject
    public GetPayment(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    /**
     * Passes tkId unchanged to the repository and returns its result as is, including when tkId is
     * null.
     */
    public d_2 getPayment(Integer tkId) {
        return paymentRepository.deleteTerminalUserContact(tkId);
    }
}
