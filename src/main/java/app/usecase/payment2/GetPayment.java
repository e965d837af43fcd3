/*
 * Forwards a tkId to the PaymentRepository's deleteTerminalUserContact call and returns that
 * Flowable unchanged.
 */
package app.usecase.payment2;

import app.payment.PaymentRepository;

import app.usecase.UseCase;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class GetPayment extends UseCase<Object, Integer> {
    public final PaymentRepository paymentRepository;

    @Inject
    public GetPayment(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    public Flowable<Object> getPayment(Integer tkId) {
        return paymentRepository.deleteTerminalUserContact(tkId);
    }

    /**
     * Delegates to getPayment, so this override and getPayment give the same stream for the same
     * tkId.
     */
    @Override
    public Flowable<Object> buildUseCaseSingle(Integer tkId) {
        return getPayment(tkId);
    }
}
