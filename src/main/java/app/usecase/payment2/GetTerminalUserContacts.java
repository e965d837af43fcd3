/*
 * Returns the terminal user contact list straight from the injected PaymentRepository.
 * getTerminalUserContacts adds no mapping, scheduling or network check of its own, so the
 * repository alone decides where the data comes from and on which thread.
 */
package app.usecase.payment2;

import com.cytavex.androidside.domain.entity.TerminalUserContact;

import app.payment.PaymentRepository;

import app.usecase.UseCase;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class GetTerminalUserContacts extends UseCase<List<TerminalUserContact>, Object> {
    public final PaymentRepository paymentRepository;

    @Inject
    public GetTerminalUserContacts(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    public Flowable<List<TerminalUserContact>> getTerminalUserContacts() {
        return paymentRepository.getTerminalUserContacts();
    }
}
